package bck.game.evoplanet.screen;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.h;

class DismissPopupRunnable implements Runnable 
{
	final RewardPopupListener owner;
	private final e dialog;
	private final h content;
	
	DismissPopupRunnable(RewardPopupListener owner, e dialog, h content)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.content = content;
	}
	
	/**
	 * Same dialog swap as DismissRewardRunnable, without granting coins or pausing.
	 */
	public void run() 
	{
		dialog.d();
		dialog.a(content);			
	}
}
