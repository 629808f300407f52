/*
 * A tap plays the UI sound and asks the screen to show its how-to-play content, returning true on
 * every call with no state checks.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class HowToPlayListener extends h
{
	final GameScreen screen;
	
	HowToPlayListener(GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		GameServices.playSound("sound/ui.mp3");
		screen.showHowToPlay();
		return true;
	}
}
