package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.d;

/** Stand-in for the engine's base drawable (shrunk name): a minimum size; drawing does nothing. */
public class a {
    private float minWidth, minHeight;

    /** setMinWidth */
    public void f(float minWidth) {
        this.minWidth = minWidth;
    }

    /** setMinHeight */
    public void g(float minHeight) {
        this.minHeight = minHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }

    /** draw */
    public void a(d batch, float x, float y, float width, float height) {
    }
}
