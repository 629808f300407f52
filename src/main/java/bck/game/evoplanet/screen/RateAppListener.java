/*
 * Opens the store page through openURI with the UI sound, but only when screen.mainGroup.h() is
 * true; it returns true either way.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class RateAppListener extends h
{
	final GameScreen screen;
	
	RateAppListener(GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		if(screen.mainGroup.h())
		{
			event.a();
			GameServices.playSound("sound/ui.mp3");
			com.badlogic.gdx.h.f.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
		}
		return true;
	}
}
