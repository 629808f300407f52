/*
 * Closes a panel when tapped. It clears screen.dialog, plays the UI sound, re-enables mainGroup
 * when no popup is showing, queues actions on the backdrop and calls a() on the window.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.l;

class PanelCloseListener extends h
{
	final GameScreen screen;
	private final e backdrop, window;
	
	PanelCloseListener(GameScreen screen, 
		e backdrop, e window)
	{
		super();
		this.screen = screen;
		this.backdrop = backdrop;
		this.window = window;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		// Main input returns only when no popup shows.
		screen.dialog = null;
		GameServices.playSound("sound/ui.mp3");
		if(!screen.showingPopup) screen.mainGroup.a(l.enabled);
		// The backdrop and window are the pair given at construction, so each listener instance
		// closes only its own panel.
		backdrop.a(a.a(a.a(0.25f), a.b()));
		window.a();
		event.a();
		return true;
	}
}
