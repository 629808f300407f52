package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class TileTouchListener extends h
{
	final GameScreen p;
	private final int index;
	
	TileTouchListener(GameScreen p, int index)
	{
		super();
		this.p = p;
		this.index = index;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button) {
		// Tracking continues only while the game is running.
		return !p.gameOver;
	}
	
	@Override
	public void b(f event,
		float x, float y, int pointer, int button) {
			
		// Ignores a release on the current pick or outside the tile's bounds.
		if(index != p.selectedIndex && isInside(p.tileImages[index], x, y)) {
			// Marker travel time grows with distance, e.g. 3 tiles away takes 0.15s.
			float duration = 0.05f * Math.abs(p.selectedIndex - index);
			
			GameServices.playSound("sound/click.mp3", 0.8f);
			
			//give the previous pick its normal texture back
			p.tileImages[p.selectedIndex].a(new k(p.atlas.a("tile/45/t"+p.handTiles[p.selectedIndex][0]+p.handTiles[p.selectedIndex][1])));
			p.selectedIndex = index;
			
			//resize and reposition every tile; the pick is drawn smaller
			for(int i=0; i < p.handTiles.length; i++) {
				// The pick is drawn at 130 against 140 for the rest, before the width factor.
				float size = i==p.selectedIndex ? 130 : 140;
				//tiles are shrunk slightly unless the hand holds 4
				size *= p.handSize == 4 ? 1f : 0.95f;
				p.tileImages[i].c(size, size);
				p.tileImages[i].e(1);
				p.tileImages[i].c(1);
				p.tileImages[i].a(p.tileX(i), 130f, 1);				
				// Runs once per tile in this loop, passing the same new pick each time.
				p.board.setPendingPiece(p.handTiles[p.selectedIndex]);				
			}
			
			//highlight the pick, then move and tint the marker onto it
			p.tileImages[p.selectedIndex].a(new k(p.atlas.a("tile/30/t"+p.handTiles[p.selectedIndex][0]+p.handTiles[p.selectedIndex][1])));
			p.selectionFrame.c();
			p.selectionFrame.a(a.a(p.tileX(p.selectedIndex), 
					130f, 1, duration));
			// Tiles whose first grid value is 9 get the highlight tint.
			com.badlogic.gdx.graphics.b tint = p.handTiles[p.selectedIndex][0] == 9 ? p.highlightColor : p.normalColor;
			p.selectionFrame.a(a.a(tint, duration));
		}
	}
	
	private boolean isInside(b tile,
			float x, float y) {
		return x >= 0 && x <= tile.m()
				&& y >= 0 && y <= tile.n();
	}
}
