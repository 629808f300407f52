package bck.game.evoplanet.screen;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.c.k;

/**
 * Swaps the image of one hand slot. The index must be valid for both screen.tileImages and
 * screen.handTiles.
 */
class TileImageUpdater implements Runnable
{
	final GameScreen screen;
	private final int index;

	TileImageUpdater(GameScreen screen, int index)
	{
		this.screen = screen;
		this.index = index;
	}

	/**
	 * Runs while the slot image is shrunk to 0: the selected slot gets the 30 frame, the others
	 * the 45 frame, as in TileTouchListener.
	 */
	public void run()
	{
		// The region name is the frame size followed by both grid values. For example, frame 30
		// and tile {2, 3} give "tile/30/t23".
		screen.tileImages[index].a(new k(screen.atlas.a("tile/" + (index == screen.selectedIndex ? 30 : 45) + "/t"
				+ screen.handTiles[index][0] + screen.handTiles[index][1])));
		if(index == screen.selectedIndex) {
			// Tiles whose first grid value is 9 get the highlight tint.
			com.badlogic.gdx.graphics.b tint = screen.handTiles[index][0] == 9 ? screen.highlightColor : screen.normalColor;
			screen.selectionFrame.a(a.a(tint, 0.1f));
			// The board places the new piece on the next tap.
			screen.board.setPendingPiece(screen.handTiles[index]);
		}
	}
}
