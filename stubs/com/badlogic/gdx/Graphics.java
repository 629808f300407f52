package com.badlogic.gdx;

import com.badlogic.gdx.graphics.Pixmap;

/** Stand-in for the engine's window: its size in pixels and the last frame's delta. */
public class Graphics {
    /** A mouse cursor image; nothing is shown. */
    public static class Cursor {
    }

    private final int width;
    private final int height;
    private float deltaTime;

    public Graphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setDeltaTime(float deltaTime) {
        this.deltaTime = deltaTime;
    }

    /**
     * Returns only what setDeltaTime was given, while libGDX measures the delta every frame.
     */
    public float getDeltaTime() {
        return deltaTime;
    }

    public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
        return new Cursor();
    }

    public void setCursor(Cursor cursor) {
    }
}
