package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's nine-patch (shrunk name): a region with its borders; draws nothing. */
public class k {
    final ah region;
    float scaleX = 1, scaleY = 1;

    public k(ah region, int left, int right, int top, int bottom) {
        this.region = region;
    }

    /** scale */
    public void a(float scaleX, float scaleY) {
        this.scaleX *= scaleX;
        this.scaleY *= scaleY;
    }

    public float getTotalWidth() {
        return region.r() * scaleX;
    }

    public float getTotalHeight() {
        return region.s() * scaleY;
    }
}
