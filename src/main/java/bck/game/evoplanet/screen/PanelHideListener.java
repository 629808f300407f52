package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Removes the prompt elements from view. */
class PanelHideListener extends InputListener {
    final ShopScreen screen;
    private final Group backdrop, window;

    PanelHideListener (ShopScreen screen, Group backdrop, Group window) {
        super();
        this.screen = screen;
        this.backdrop = backdrop;
        this.window = window;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

        // Cleared first so a pending LabelRefresher stops updating a label that is going away.
        screen.yesLabel = null;
        GameServices.playSound("sound/ui.mp3");
        // The backdrop fades out over 0.25 seconds and is then removed; the window goes at once.
        backdrop.a(
                Actions.a(
                    Actions.a(.25f),
                    Actions.b())
        );
        window.a();
        event.a();
        return true;
    }
}
