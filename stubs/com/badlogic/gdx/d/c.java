package com.badlogic.gdx.d;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for the engine's gesture listener (shrunk name). */
public interface c {
    /** touchDown */
    boolean a(float x, float y, int pointer, int button);

    /** tap */
    boolean b(float x, float y, int count, int button);

    /** longPress */
    boolean c(float x, float y);

    boolean fling(float velocityX, float velocityY, int button);

    boolean pan(float x, float y, float deltaX, float deltaY);

    /** panStop */
    boolean c(float x, float y, int pointer, int button);

    /** zoom */
    boolean b(float initialDistance, float distance);

    boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

    void pinchStop();
}
