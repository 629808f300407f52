package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.graphics.u;

/** Stand-in for the engine's frame buffer (shrunk name): a colour texture of its size; draws nothing. */
public class d {
    private final u texture;

    public d(r format, int width, int height, boolean hasDepth) {
        texture = new u(width, height);
    }

    /** begin */
    public void g() {
    }

    /** end */
    public void i() {
    }

    /** getColorBufferTexture */
    public u j() {
        return texture;
    }

    public void dispose() {
    }
}
