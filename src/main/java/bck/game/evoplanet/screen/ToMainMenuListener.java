/*
 * Plays the UI sound and replaces the current screen with a new MainMenuScreen that shares
 * screen.game, using a SwipeTransition. Each tap builds a fresh menu screen and a fresh
 * transition.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.screen.transition.SwipeTransition;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class ToMainMenuListener extends h
{
	final GameScreen screen;
	
	ToMainMenuListener(GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		GameServices.playSound("sound/ui.mp3");
		SwipeTransition transition = SwipeTransition.create(0.5f, 2, com.badlogic.gdx.math.d.e);
		screen.game.setScreen(new MainMenuScreen(screen.game), transition, false);
		return true;
	}
}
