package bck.game.evoplanet.screen;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.c.k;

class TileImageUpdater implements Runnable
{
	final GameScreen p;
	private final int index;

	TileImageUpdater(GameScreen p, int index)
	{
		this.p = p;
		this.index = index;
	}

	/**
	 * Runs while the slot image is shrunk to 0: the selected slot gets the 30 frame, the others
	 * the 45 frame, as in TileTouchListener.
	 */
	public void run()
	{
		p.tileImages[index].a(new k(p.atlas.a("tile/" + (index == p.selectedIndex ? 30 : 45) + "/t"
				+ p.handTiles[index][0] + p.handTiles[index][1])));
		if(index == p.selectedIndex) {
			// Tiles whose first grid value is 9 get the highlight tint.
			com.badlogic.gdx.graphics.b tint = p.handTiles[index][0] == 9 ? p.highlightColor : p.normalColor;
			p.selectionFrame.a(a.a(tint, 0.1f));
			// The board places the new piece on the next tap.
			p.board.setPendingPiece(p.handTiles[index]);
		}
	}
}
