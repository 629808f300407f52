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
		// Acts only once the results are shown and no popup is open; the tiles are saved before
		// the shop opens.
		if(p.resultsShown && !p.showingPopup)
		{
			GameData.getInstance().saveTiles(p.board.getCells());
			p.openShop();
			//every third restart shows a full-screen ad
			if(GameScreen.restartCount++ % 3 == 0) GameServices.showInterstitialAd();
		}
		event.a();
		return true;
	}
}
