/*
 * Selects a hand tile by its index. The first handler accepts events only while the game is not
 * over. The second acts only for a different index with the point inside the tile. It restores the
 * old pick's texture, resizes and repositions every hand tile, sets the pick as the board's
 * pending piece, swaps in the highlight texture, and moves and tints the selection frame onto it.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class TileTouchListener extends h
{
	final GameScreen screen;
	private final int index;
	
	TileTouchListener(GameScreen screen, int index)
	{
		super();
		this.screen = screen;
		this.index = index;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button) {
		return !screen.gameOver;
	}
	
	@Override
	public void b(f event,
		float x, float y, int pointer, int button) {
			
		if(index != screen.selectedIndex && isInside(screen.tileImages[index], x, y)) {
			// Frame travel time grows with the distance in slots, so moving from index 0 to index
			// 3 takes 0.05 times 3, which is 0.15.
			float duration = 0.05f * Math.abs(screen.selectedIndex - index);
			
			GameServices.playSound("sound/click.mp3", 0.8f);
			
			//give the previous pick its normal texture back
			screen.tileImages[screen.selectedIndex].a(new k(screen.atlas.a("tile/45/t"+screen.handTiles[screen.selectedIndex][0]+screen.handTiles[screen.selectedIndex][1])));
			screen.selectedIndex = index;
			
			//resize and reposition every tile; the pick is drawn smaller
			for(int i=0; i < screen.handTiles.length; i++) {
				// With a hand size other than 4, the pick becomes 130 times 0.95, which is 123.5,
				// and the other tiles become 133.
				float size = i==screen.selectedIndex ? 130 : 140;
				//tiles are shrunk slightly unless the hand holds 4
				size *= screen.handSize == 4 ? 1f : 0.95f;
				screen.tileImages[i].c(size, size);
				screen.tileImages[i].e(1);
				screen.tileImages[i].c(1);
				screen.tileImages[i].a(screen.tileX(i), 130f, 1);				
				screen.board.setPendingPiece(screen.handTiles[screen.selectedIndex]);				
			}
			
			//highlight the pick, then move and tint the marker onto it
			screen.tileImages[screen.selectedIndex].a(new k(screen.atlas.a("tile/30/t"+screen.handTiles[screen.selectedIndex][0]+screen.handTiles[screen.selectedIndex][1])));
			screen.selectionFrame.c();
			screen.selectionFrame.a(a.a(screen.tileX(screen.selectedIndex), 
					130f, 1, duration));
			// A pick whose first element is 9 tints the frame with highlightColor; any other pick
			// uses normalColor.
			com.badlogic.gdx.graphics.b tint = screen.handTiles[screen.selectedIndex][0] == 9 ? screen.highlightColor : screen.normalColor;
			screen.selectionFrame.a(a.a(tint, duration));
		}
	}
	
	private boolean isInside(b tile,
			float x, float y) {
		// Points exactly on the edges, at 0 or at m() and n(), count as inside.
		return x >= 0 && x <= tile.m()
				&& y >= 0 && y <= tile.n();
	}
}
