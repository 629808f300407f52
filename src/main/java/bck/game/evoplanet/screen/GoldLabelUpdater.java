package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;

class GoldLabelUpdater implements Runnable
{
	final GameScreen screen;
	
	GoldLabelUpdater(GameScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		screen.goldLabel.a(""+screen.gold);
		GameServices.sizeToText(screen.goldLabel);
		// Placed after sizing, so the new size is centred on the given point.
		screen.goldLabel.a(Resolution.baseWidth*0.5f + 68f, 
			Resolution.baseHeight - 240f, 1);
	}
}
