package com.badlogic.gdx;

/**
 * Stand-in for the engine's input processor (shrunk name); window pixels, y down. Each event is
 * left unhandled unless the processor takes it.
 */
public interface t {
    /** keyDown */
    default boolean c(int keycode) {
        // libGDX's input processor gives these no bodies; here each returns false.
        return false;
    }

    /** keyUp */
    default boolean d(int keycode) {
        return false;
    }

    default boolean keyTyped(char character) {
        return false;
    }

    /** touchDown */
    default boolean a(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /** touchUp */
    default boolean b(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    default boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    default boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    /** scrolled */
    default boolean e(int amount) {
        return false;
    }
}
