package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;

class EnergyLabelRefresher implements Runnable
{
	final GameScreen p;

	EnergyLabelRefresher(GameScreen p)
	{
		this.p = p;
	}

	/**
	 * Same padding, placement and colour bands as EnergyLabelUpdater.
	 */
	public void run()
	{
		p.energyLabel.a(GameServices.format("%02d", new Object[]{p.energy}));
		GameServices.sizeToText(p.energyLabel);
		p.energyLabel.e(1);
		p.energyLabel.a(102f, Resolution.baseHeight - 280f, 1);
		p.energyLabel.a(p.energy >= 20 ? p.blueColor : p.energy >= 10 ? com.badlogic.gdx.graphics.b.s
			: p.energy >= 5 ? com.badlogic.gdx.graphics.b.v : com.badlogic.gdx.graphics.b.z);
	}
}
