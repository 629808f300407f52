package bck.game.evoplanet.screen;

import app.core.GameData;
import app.core.GameServices;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class RestartListener extends h
{
	final GameScreen screen;

	RestartListener(GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		// Acts only once the results are shown and no popup is open; the tiles are saved before
		// the shop opens.
		if(screen.resultsShown && !screen.showingPopup)
		{
			GameData.getInstance().saveTiles(screen.board.getCells());
			screen.openShop();
			//every third restart shows a full-screen ad
			if(GameScreen.restartCount++ % 3 == 0) GameServices.showInterstitialAd();
		}
		event.a();
		return true;
	}
}
