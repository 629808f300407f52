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
	final GameScreen screen;
	// Distance in stage units a touch may move before it counts as a drag.
	private final float dragDistance = 20;
	private boolean dragged;

	MapDragListener(GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	/**
	 * Takes only the first pointer, while the game runs and the main group accepts touches.
	 */
	@Override
	public boolean a(f event, float x, float y,int pointer, int button) {
		// A second finger is ignored so it cannot overwrite the touch fields of the first.
		if(screen.gameOver || !screen.mainGroup.h() || pointer > 0) return false;
		screen.touchStartX = screen.touchX = x;
		screen.touchStartY = screen.touchY = y;
		screen.touchHeld = true;
		screen.touchReleased = false;
		screen.holdConsumed = false;
		// A zero timer lets render() time the long press from this touch.
		screen.touchHoldTime = 0;
		dragged = false;
		// The board takes a touch only if it was idle when the touch began.
		screen.board.updateIdleState(0, 0);
		return true;
	}

	@Override
	public void a(f event, float x, float y, int pointer) {
		if(screen.gameOver || !screen.mainGroup.h() || pointer > 0) return;
		// Until the touch leaves the 20-unit square around its start, it is still a tap or hold.
		// After that, every move pans, even back inside the square.
		if(!dragged && Math.abs(x - screen.touchStartX) <= dragDistance
				&& Math.abs(y - screen.touchStartY) <= dragDistance) return;
		// A drag ends the hold. The move is halved like the drift speed in render(), and y is
		// negated so the front of the planet follows the finger.
		dragged = true;
		screen.touchHeld = false;
		screen.board.panBy((x - screen.touchX) * 0.5f, (screen.touchY - y) * 0.5f);
		screen.touchX = x;
		screen.touchY = y;
	}

	@Override
	public void b(f event,
		float x, float y, int pointer, int button) {
		// The release is recorded before the game-over check, so a hold that render() is timing
		// stops even after the game ends.
		if(pointer > 0) return;
		screen.touchReleased = true;
		if(screen.gameOver || !screen.mainGroup.h()) return;
		// A tap places the selected tile; a drag or a long press that already used the touch
		// does not.
		if(!dragged && !screen.holdConsumed) {
			screen.touchX = x;
			screen.touchY = y;
			// Stage y grows upward and screen y grows downward, as in render().
			int screenX = (int) (screen.touchX / Resolution.baseWidth * com.badlogic.gdx.h.b.getWidth());
			int screenY = (int) ((1.0 - screen.touchY / Resolution.baseHeight) * com.badlogic.gdx.h.b.getHeight());
			screen.board.onTouch(screenX, screenY, false, false);
		}
	}
}
