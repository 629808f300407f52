package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Closes the popup and shows the game-over screen. */
class CloseClickListener extends InputListener {
    final GameScreen screen;
    private final e panel;
    private final b target;

    CloseClickListener(GameScreen screen, e panel, b target) {
        super();
        this.screen = screen;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        screen.popup = null;
        GameServices.playSound("sound/ui.mp3");
        // The menu is enabled again before the game-over screen is shown.
        screen.mainGroup.a(Touchable.enabled);
        panel.a();
        // Target fades out over 0.25 seconds and is then removed, while game over is shown at once.
        target.a(
                Actions.a(
                        Actions.a(.25f),
                        Actions.b())
        );

        screen.showGameOver();
        event.a();
        return true;
    }
}
