package bck.game.evoplanet.screen;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.h;

class DismissPopupRunnable implements Runnable 
{
	final RewardPopupListener owner;
	private final e dialog;
	private final h restartListener;
	
	DismissPopupRunnable(RewardPopupListener owner, e dialog, h restartListener)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.restartListener = restartListener;
	}
	
	/**
	 * Same dialog swap as DismissRewardRunnable, without granting coins or marking the results shown.
	 */
	public void run() 
	{
		dialog.d();
		dialog.a(restartListener);			
	}
}
