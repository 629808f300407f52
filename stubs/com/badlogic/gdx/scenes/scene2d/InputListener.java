package com.badlogic.gdx.scenes.scene2d;

/**
 * Stand-in for the engine's input listener: the stage calls the shrunk members; touch down by
 * default reaches the real-named one, so a listener may override either spelling.
 */
public class InputListener {
    /** touchDown: true takes the touch, so that its drags and touch up come here */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return touchDown(event, x, y, pointer, button);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void b(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** touchDragged */
    public void a(InputEvent event, float x, float y, int pointer) {
    }
}
