package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.i;

/** Stand-in for the engine's texture (shrunk name): only its size; nothing is uploaded. */
public class u implements i {
    private final int width;
    private final int height;

    public u(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int d() {
        return width;
    }

    /** getHeight */
    public int e() {
        return height;
    }

    /** bind */
    public void g() {
    }

    @Override
    public void dispose() {
    }
}
