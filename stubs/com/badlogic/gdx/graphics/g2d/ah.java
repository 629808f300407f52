package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.u;

/** Stand-in for the engine's texture region (shrunk name): a rectangle of a texture and its u/v. */
public class ah {
    public u texture;
    float u, v, u2, v2;
    int x, y, regionWidth, regionHeight;

    public ah(u texture) {
        this(texture, 0, 0, texture.d(), texture.e());
    }

    public ah(u texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        // A null texture gives zero u/v here; libGDX throws.
        float invW = texture == null ? 0 : 1f / texture.d(), invH = texture == null ? 0 : 1f / texture.e();
        u = x * invW;
        v = y * invH;
        u2 = (x + width) * invW;
        v2 = (y + height) * invH;
        regionWidth = width;
        regionHeight = height;
    }

    /** getU */
    public float l() {
        return u;
    }

    /** getV */
    public float m() {
        return v;
    }

    /** getU2 */
    public float n() {
        return u2;
    }

    /** getV2 */
    public float o() {
        return v2;
    }

    /** getRegionWidth */
    public int r() {
        return regionWidth;
    }

    /** getRegionHeight */
    public int s() {
        return regionHeight;
    }
}
