package com.badlogic.gdx;

/** Stand-in for the engine's input processor (shrunk name); window pixels, y down. */
public interface t {
    /** keyDown */
    boolean c(int keycode);

    /** keyUp */
    boolean d(int keycode);

    boolean keyTyped(char character);

    /** touchDown */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** touchUp */
    boolean b(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean mouseMoved(int screenX, int screenY);

    /** scrolled */
    boolean e(int amount);
}
