package bck.game.evoplanet.screen;

import app.core.Resolution;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.h;

class DismissRewardRunnable implements Runnable
{
	final GameScreen screen;
	private final e dialog;
	private final h restartListener;
	private final int reward;
	DismissRewardRunnable(GameScreen screen, e dialog, h restartListener, int reward)
	{
		this.screen = screen;
		this.dialog = dialog;
		this.restartListener = restartListener;
		this.reward = reward;
	}
	
	/**
	 * Swaps the result panel's listeners for the restart listener, then grants the reward and
	 * marks the results as shown.
	 */
	public void run()
	{
		dialog.d();
		dialog.a(restartListener);
		//award the coins from the middle of the screen
		screen.addCoins(reward, Resolution.baseWidth*0.5f, 
				Resolution.baseHeight*0.5f, 350);
		screen.resultsShown = true;
	}
}
