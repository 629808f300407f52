/*
 * Rerolls the hand tiles when refresh is tapped. A free use is spent first; otherwise coinPrice is
 * paid, and the price doubles with each purchase. With neither available, a refusal sound plays
 * and, on Android, a watch-video dialog is built.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.math.aq;

class RefreshClickListener extends h {

	final GameScreen screen;
	
	RefreshClickListener(GameScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public boolean a(f event, float x, float y,
			int pointer, int button) {
		// Refresh works only mid-game, with the refresh group running no actions and the board not
		// full.
		if(!screen.gameOver && screen.refreshGroup.b().b <= 0 
			&& screen.board.countEmpty() != 0) {
			if(screen.freeCount > 0 || screen.gold >= screen.coinPrice) {
				GameServices.playSound("sound/refresh.mp3");
				screen.refreshGroup.a(l.disabled);
				if(screen.freeCount > 0) screen.freeCount--;
				else {
					screen.purchaseCount++;
					// The point 150, 320 is passed through mainGroup.b, and the result is where
					// the coin charge is shown.
					aq pos = screen.mainGroup.b(new aq(150, 320));
					screen.addCoins(-screen.coinPrice, pos.d, pos.e, 50);
					// purchaseCount is raised before this line, so with startCoin 10 the second
					// purchase sets the price to 10 times 2 squared, which is 40.
					screen.coinPrice = (int) (screen.startCoin * Math.pow(2, screen.purchaseCount));					
				}
				screen.refreshCoinLabel();
				screen.rerollTiles();
				screen.refreshGroup.a(a.a(a.c(0.5f), a.a(l.enabled)));
			}
			else {
				GameServices.playSound("sound/disable.mp3");
				if(GameScreen.isAndroid) {
					GameServices.loadRewardedVideo();
					screen.buildWatchVideoDialog();
				}
			}
		}
		return true;
	}
}
