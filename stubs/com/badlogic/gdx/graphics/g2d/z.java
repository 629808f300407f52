package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.math.Matrix4;

/** Stand-in for the engine's sprite batch (shrunk name): draws nothing. */
public class z implements d {
    /** begin */
    public void a() {
    }

    /** end */
    public void b() {
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
    }

    /** setProjectionMatrix */
    public void a(Matrix4 projection) {
    }

    /** disableBlending */
    public void h() {
    }

    /** draw a region */
    @Override
    public void a(ah region, float x, float y, float width, float height) {
    }

    /** draw a texture part, scaled, rotated and flipped */
    public void a(u texture, float x, float y, float originX, float originY, float width, float height, float scaleX,
            float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
    }

    public void dispose() {
    }
}
