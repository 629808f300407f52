package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.screen.transition.SwipeTransition;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class ToMainMenuListener extends h
{
	final GameScreen p;
	
	ToMainMenuListener(GameScreen p)
	{
		super();
		this.p = p;
	}

	/**
	 * Does not stop the event, unlike most listeners here.
	 */
	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		GameServices.playSound("sound/ui.mp3");
		// The final false is passed to setScreen along with the new menu screen.
		SwipeTransition transition = SwipeTransition.create(0.5f, 2, com.badlogic.gdx.math.d.e);
		p.game.setScreen(new MainMenuScreen(p.game), transition, false);
		return true;
	}
}
