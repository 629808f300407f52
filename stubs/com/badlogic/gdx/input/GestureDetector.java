package com.badlogic.gdx.input;

import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in for the engine's gesture detector: hands touch down, tap, pan and pan stop to its
 * listener; a touch that moves farther than a small square pans instead of tapping.
 */
public class GestureDetector implements InputProcessor {
    /** Stand-in for the listener under its real name; the same as the shrunk one. */
    public interface GestureListener extends com.badlogic.gdx.d.c {
    }

    private static final float TAP_SQUARE = 20;
    private final GestureListener listener;
    private boolean touching;
    private boolean panning;
    private float startX, startY, lastX, lastY;

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    /** setLongPressSeconds: long presses are not detected here, their listener callbacks all refuse */
    public void a(float seconds) {
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        // Further fingers are ignored; libGDX uses the second one for zoom and pinch.
        if (pointer > 0) return false;
        touching = true;
        panning = false;
        startX = lastX = screenX;
        startY = lastY = screenY;
        return listener.a(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer > 0 || !touching) return false;
        if (!panning && (Math.abs(screenX - startX) > TAP_SQUARE || Math.abs(screenY - startY) > TAP_SQUARE)) {
            panning = true;
        }
        if (panning) {
            float dx = screenX - lastX, dy = screenY - lastY;
            lastX = screenX;
            lastY = screenY;
            return listener.pan(screenX, screenY, dx, dy);
        }
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        if (pointer > 0 || !touching) return false;
        touching = false;
        if (panning) {
            panning = false;
            return listener.c(screenX, screenY, pointer, button);
        }
        // The count is always 1 here; libGDX counts quick repeated taps.
        return listener.b(screenX, screenY, 1, button);
    }
}
