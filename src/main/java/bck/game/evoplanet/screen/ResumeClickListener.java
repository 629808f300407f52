package bck.game.evoplanet.screen;

import app.core.GameServices;
import com.badlogic.gdx.f.a.b.b;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Closes the popup; shows the game-over screen when no energy is left. */
class ResumeClickListener extends InputListener {
    final GameScreen screen;
    private final e panel;
    private final b target;

    ResumeClickListener(GameScreen screen, e panel, b target) {
        super();
        this.screen = screen;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        screen.popup = null;
        GameServices.playSound("sound/ui.mp3");
        screen.mainGroup.a(Touchable.enabled);
        panel.a();
        // Target fades out over 0.25 seconds and is then removed; the panel is handled at once.
        target.a(
                Actions.a(
                        Actions.a(.25f),
                        Actions.b())
        );

        // Zero or negative energy ends the game; otherwise play resumes.
        if (screen.energy <= 0) screen.showGameOver();
        event.a();
        return true;
    }
}
