/*
 * Listener for the badge image added only on Desktop and WebGL. When screen.mainGroup.h() is true
 * it plays the UI sound and passes a fixed store URI to openURI; it returns true in either case.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.core.GameServices;

class PlayStoreBadgeListener extends InputListener
{
	final MainMenuScreen screen;
	
	PlayStoreBadgeListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}
	@Override
	public boolean a(InputEvent event, float pointerX, float pointerY, int pointer, int button)
	{
		if(screen.mainGroup.h())
		{
			event.a();
			GameServices.playSound("sound/ui.mp3");
			
			Gdx.f.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
		}
		return true;
	}
}
