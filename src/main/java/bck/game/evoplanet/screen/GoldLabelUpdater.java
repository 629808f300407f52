package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;

class GoldLabelUpdater implements Runnable
{
	final GameScreen p;
	
	GoldLabelUpdater(GameScreen p)
	{
		this.p = p;
	}

	public void run()
	{
		p.goldLabel.a(""+p.gold);
		GameServices.sizeToText(p.goldLabel);
		// Placed after sizing, so the new size is centred on the given point.
		p.goldLabel.a(Resolution.baseWidth*0.5f + 68f, 
			Resolution.baseHeight - 240f, 1);
	}
}
