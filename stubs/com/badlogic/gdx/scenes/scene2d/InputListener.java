package com.badlogic.gdx.scenes.scene2d;

/**
 * Stand-in for the engine's input listener: the stage calls the shrunk members, which by default
 * reach the real-named ones, so a listener may override either spelling.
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
        touchUp(event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** touchDragged */
    public void a(InputEvent event, float x, float y, int pointer) {
        touchDragged(event, x, y, pointer);
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }
}
