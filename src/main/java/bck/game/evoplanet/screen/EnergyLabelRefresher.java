/*
 * Refreshes the energy label from screen.energy: it is formatted to two digits, sized to its text
 * and placed at x 102, baseHeight minus 280.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;

class EnergyLabelRefresher implements Runnable
{
	final GameScreen screen;

	EnergyLabelRefresher(GameScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		screen.energyLabel.a(GameServices.format("%02d", new Object[]{screen.energy}));
		GameServices.sizeToText(screen.energyLabel);
		screen.energyLabel.e(1);
		screen.energyLabel.a(102f, Resolution.baseHeight - 280f, 1);
		// Energy of 20 and up uses blueColor; for example, 7 falls in the 5 to 9 band and gets
		// b.v.
		screen.energyLabel.a(screen.energy >= 20 ? screen.blueColor : screen.energy >= 10 ? com.badlogic.gdx.graphics.b.s
			: screen.energy >= 5 ? com.badlogic.gdx.graphics.b.v : com.badlogic.gdx.graphics.b.z);
	}
}
