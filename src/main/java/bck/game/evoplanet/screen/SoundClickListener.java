package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Plays a click sound and, when a video is ready, shows the rewarded video. */
class SoundClickListener extends InputListener {
    final ShopScreen screen;

    SoundClickListener (ShopScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

        // Whether a video is ready picks both the sound and whether the rewarded video is shown.
        GameServices.playSound(ShopScreen.rewardedVideoReady ?
            "sound/ui.mp3" : "sound/disable.mp3");

        if (ShopScreen.rewardedVideoReady) GameServices.showRewardedVideo();

        // The event is consumed and true returned so no other listener handles this touch.
        event.a();
        return true;
    }
}
