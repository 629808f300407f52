package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Removes the prompt elements from view. */
class PanelHideListener extends InputListener {
    final ShopScreen screen;
    private final Group panel, overlay;

    PanelHideListener (ShopScreen screen, Group panel, Group overlay) {
        super();
        this.screen = screen;
        this.panel = panel;
        this.overlay = overlay;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

        // Cleared first so a pending LabelRefresher stops updating a label that is going away.
        screen.yesLabel = null;
        GameServices.playSound("sound/ui.mp3");
        // The panel waits 0.25 seconds before the second action; the overlay is dealt with at
        // once.
        panel.a(
                Actions.a(
                    Actions.a(.25f),
                    Actions.b())
        );
        overlay.a();
        event.a();
        return true;
    }
}
