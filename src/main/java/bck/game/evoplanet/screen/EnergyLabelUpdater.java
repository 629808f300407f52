package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;

class EnergyLabelUpdater implements Runnable
{
	final GameScreen p;

	EnergyLabelUpdater(GameScreen p)
	{
		this.p = p;
	}

	/**
	 * Shows energy padded to two digits, e.g. 7 as "07".
	 */
	public void run()
	{
		p.energyLabel.a(GameServices.format("%02d", new Object[]{p.energy}));
		GameServices.sizeToText(p.energyLabel);
		p.energyLabel.e(1);
		p.energyLabel.a(102f, Resolution.baseHeight - 280f, 1);
		// Colour bands: 20 and up, 10 to 19, 5 to 9, below 5.
		p.energyLabel.a(p.energy >= 20 ? p.blueColor : p.energy >= 10 ? com.badlogic.gdx.graphics.b.s
			: p.energy >= 5 ? com.badlogic.gdx.graphics.b.v : com.badlogic.gdx.graphics.b.z);
	}
}
