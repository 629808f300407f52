package bck.game.evoplanet.screen;

import app.core.GameData;
import app.core.GameServices;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class RestartListener extends h
{
	final GameScreen p;

	RestartListener(GameScreen p)
	{
		super();
		this.p = p;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		// Acts only while paused with no popup open; the tiles are saved before the screen is
		// switched to the shop.
		if(p.paused && !p.showingPopup)
		{
			GameData.getInstance().saveTiles(p.board.getCells());
			p.restoreGoldPanel();
			//every third restart shows a full-screen ad
			if(GameScreen.instanceCount++ % 3 == 0) GameServices.showInterstitialAd();
		}
		event.a();
		return true;
	}
}
