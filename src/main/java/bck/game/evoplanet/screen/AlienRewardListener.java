/*
 * Handles a tap on the alien shown on the game screen. The alien image is set to l.disabled, a
 * level-up sound plays, actions are queued on the image and the screen's reference to it is
 * cleared. Depending on showDialog, the screen either opens a dialog for alienType or grants coins
 * or energy directly, and nextAlienAt is pushed forward from usedTileCount.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.math.ai;

class AlienRewardListener extends h
{
	final GameScreen screen;
	private final boolean showDialog;
	private final int alienType;
	
	AlienRewardListener(GameScreen screen, boolean showDialog, int alienType)
	{
		super();
		this.screen = screen;
		this.showDialog = showDialog;
		this.alienType = alienType;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		screen.alienImage.a(l.disabled);
		GameServices.playSound("sound/levelup.mp3");
		screen.alienImage.a(a.a(a.d(0f, 0f, 0.5f, com.badlogic.gdx.math.d.L), a.b()));
		screen.alienImage = null;
		if(showDialog) {
			// The dialog path passes bounds 35 and 40 to ai.a, while the direct path passes 20 and
			// 25.
			screen.nextAlienAt = screen.usedTileCount + ai.a(35, 40);
			GameServices.loadRewardedVideo();
			screen.showAlienDialog(alienType);
		} else {
			screen.nextAlienAt = screen.usedTileCount + ai.a(20, 25);
			// Choice 0 grants 50 coins, any other alienType 5 energy.
			if(alienType == 0) screen.addCoins(50, 700f, 250f, 80);
			else screen.addEnergy(5);
		}
		event.a();
		return true;
	}
}
