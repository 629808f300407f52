package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.aq;

/**
 * Stand-in for the engine's viewport (shrunk name): a world of fixed size stretched over the
 * screen area given by update; turns window pixels (y down) into world units.
 */
public abstract class c {
    protected final float worldWidth;
    protected final float worldHeight;
    private int screenWidth;
    private int screenHeight;

    protected c(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /** update */
    public void a(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /** window pixels to world units, in place */
    public aq unproject(aq screen) {
        // Ignores camera and screen offset, unlike libGDX; without update, the window size serves.
        float w = screenWidth > 0 ? screenWidth : h.b.getWidth();
        float hgt = screenHeight > 0 ? screenHeight : h.b.getHeight();
        screen.d = screen.d * worldWidth / w;
        screen.e = (hgt - screen.e) * worldHeight / hgt;
        return screen;
    }


}
