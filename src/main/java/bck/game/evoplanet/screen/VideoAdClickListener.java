package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

class VideoAdClickListener extends h
{
	final GameScreen screen;
	
	VideoAdClickListener(GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public boolean a(f event, float x, float y,int pointer, int button)
	{
		// Only a ready rewarded video is played; otherwise a refusal sound plays.
		GameServices.playSound(GameScreen.rewardedVideoReady? 
				"sound/ui.mp3" : "sound/disable.mp3");
		if(GameScreen.rewardedVideoReady) GameServices.showRewardedVideo();
		event.a();
		return true;
	}
}
