/*
 * On touch, plays a short color flash on the target image, plays the disable sound and marks the
 * event handled. The only state it uses is the target image.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Applies a touch animation on the target label. */
class FlashClickListener extends InputListener {
    final ShopScreen screen;
    private final Image target;

    FlashClickListener(ShopScreen screen, Image target) {
        super();
        this.screen = screen;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // Runs before the new action is added, so repeated touches start a fresh flash.
        target.c();
        // The two 0.05-second color steps run twice, about 0.2 seconds in all.
        target.a(
                Actions.a(2,
                        Actions.a(
                                Actions.a(Color.z, .05f),
                                Actions.a(Color.c, .05f))
                )
        );
        GameServices.playSound("sound/disable.mp3");
        event.a();
        return true;
    }
}
