/*
 * Does the same label refresh as EnergyLabelRefresher: screen.energy is printed with %02d, so 5
 * shows as 05, and the label is then sized, placed and coloured.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;

class EnergyLabelUpdater implements Runnable
{
	final GameScreen screen;

	EnergyLabelUpdater(GameScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		screen.energyLabel.a(GameServices.format("%02d", new Object[]{screen.energy}));
		GameServices.sizeToText(screen.energyLabel);
		screen.energyLabel.e(1);
		screen.energyLabel.a(102f, Resolution.baseHeight - 280f, 1);
		// The checks run from the top band down, so energy 12 stops at the 10 test and gets b.s,
		// and any value under 5 gets b.z.
		screen.energyLabel.a(screen.energy >= 20 ? screen.blueColor : screen.energy >= 10 ? com.badlogic.gdx.graphics.b.s
			: screen.energy >= 5 ? com.badlogic.gdx.graphics.b.v : com.badlogic.gdx.graphics.b.z);
	}
}
