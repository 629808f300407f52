package bck.game.evoplanet.screen;

import app.core.Resolution;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

/**
 * Touches on the planet: a drag turns it, a tap places the selected tile, and a long press is
 * timed by GameScreen.render() from the touch fields set here.
 */
class MapDragListener extends h
{
	final GameScreen p;
	// Distance in stage units a touch may move before it counts as a drag.
	private final float dragDistance = 20;
	private boolean dragged;

	MapDragListener(GameScreen p)
	{
		super();
		this.p = p;
	}

	/**
	 * Takes only the first pointer, while the game runs and the main group accepts touches.
	 */
	@Override
	public boolean a(f event, float x, float y,int pointer, int button) {
		if(p.gameOver || !p.mainGroup.h() || pointer > 0) return false;
		p.touchStartX = p.touchX = x;
		p.touchStartY = p.touchY = y;
		p.touchHeld = true;
		p.touchReleased = false;
		p.holdConsumed = false;
		p.touchHoldTime = 0;
		dragged = false;
		// The board takes a touch only if it was idle when the touch began.
		p.board.updateIdleState(0, 0);
		return true;
	}

	@Override
	public void a(f event, float x, float y, int pointer) {
		if(p.gameOver || !p.mainGroup.h() || pointer > 0) return;
		if(!dragged && Math.abs(x - p.touchStartX) <= dragDistance
				&& Math.abs(y - p.touchStartY) <= dragDistance) return;
		// A drag ends the hold. The move is halved like the drift speed in render(), and y is
		// negated so the front of the planet follows the finger.
		dragged = true;
		p.touchHeld = false;
		p.board.panBy((x - p.touchX) * 0.5f, (p.touchY - y) * 0.5f);
		p.touchX = x;
		p.touchY = y;
	}

	@Override
	public void b(f event,
		float x, float y, int pointer, int button) {
		if(pointer > 0) return;
		p.touchReleased = true;
		if(p.gameOver || !p.mainGroup.h()) return;
		// A tap places the selected tile; a drag or a long press that already used the touch
		// does not.
		if(!dragged && !p.holdConsumed) {
			p.touchX = x;
			p.touchY = y;
			// Stage y grows upward and screen y grows downward, as in render().
			int screenX = (int) (p.touchX / Resolution.baseWidth * com.badlogic.gdx.h.b.getWidth());
			int screenY = (int) ((1.0 - p.touchY / Resolution.baseHeight) * com.badlogic.gdx.h.b.getHeight());
			p.board.onTouch(screenX, screenY, false, false);
		}
	}
}
