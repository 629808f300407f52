package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.math.aq;

class RefreshClickListener extends h {

	final GameScreen p;
	
	RefreshClickListener(GameScreen p) {
		super();
		this.p = p;
	}
	
	@Override
	public boolean a(f event, float x, float y,
			int pointer, int button) {
		// Refresh works only mid-game, with the reward group fully transparent and the board not
		// full.
		if(!p.gameOver && p.refreshGroup.b().b <= 0 
			&& p.board.countEmpty() != 0) {
			if(p.freeCount > 0 || p.gold >= p.coinPrice) {
				GameServices.playSound("sound/refresh.mp3");
				p.refreshGroup.a(l.disabled);
				// Free refreshes are spent before any gold.
				if(p.freeCount > 0) p.freeCount--;
				else {
					p.purchaseCount++;
					aq pos = p.mainGroup.b(new aq(150, 320));
					p.addCoins(-p.coinPrice, pos.d, pos.e, 50);
					// Price doubles per purchase; a start of 10 gives 20, then 40, 80.
					p.coinPrice = (int) (p.startCoin * Math.pow(2, p.purchaseCount));					
				}
				p.refreshCoinLabel();
				p.rerollTiles();
				// Re-enables the button after half a second so repeated taps do nothing.
				p.refreshGroup.a(a.a(a.c(0.5f), a.a(l.enabled)));
			}
			else {
				GameServices.playSound("sound/disable.mp3");
				// With too little gold, only Android offers a rewarded video.
				if(GameScreen.isAndroid) {
					GameServices.loadRewardedVideo();
					p.buildWatchVideoDialog();
				}
			}
		}
		return true;
	}
}
