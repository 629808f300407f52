/*
 * Runnable that sets the banner hidden and then visible again, the same pair of calls the
 * MainMenuScreen constructor makes.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;

class SoundResetTask implements Runnable
{
	final MainMenuScreen screen;
	
	SoundResetTask(MainMenuScreen screen)
	{
		this.screen = screen;
	}
	@Override
	public void run()
	{
		GameServices.setBannerVisible(false);
		GameServices.setBannerVisible(true);
	}
}
