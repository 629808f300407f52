package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Plays a click sound and, when a video is ready, closes the panel and shows the rewarded video. */
class OptionsClickListener extends InputListener {
    final GameScreen screen;
    private final e panel;
    private final b target;

    OptionsClickListener(GameScreen screen, e panel, b target) {
        super();
        this.screen = screen;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // The video-ready flag picks both the sound and whether anything else happens.
        GameServices.playSound(GameScreen.rewardedVideoReady ?
                "sound/ui.mp3" : "sound/disable.mp3");
        if (GameScreen.rewardedVideoReady) {
            // The menu is enabled again before the panel closes so it reacts at once.
            screen.mainGroup.a(Touchable.enabled);
            panel.a();
            // Target fades out over 0.25 seconds and is then removed; the panel is handled at once.
            target.a(
                    Actions.a(
                            Actions.a(.25f),
                            Actions.b())
            );
            GameServices.showRewardedVideo();
        }

        event.a();
        return true;
    }
}
