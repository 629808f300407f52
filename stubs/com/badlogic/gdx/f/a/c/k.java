package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.ah;

/** Stand-in for the engine's region drawable (shrunk name): draws one texture region. */
public class k extends a {
    private final ah region;

    /**
     * Drawing stays the inherited no-op; libGDX draws the region.
     */
    public k(ah region) {
        this.region = region;
        f(region.r());
        g(region.s());
    }

    public ah getRegion() {
        return region;
    }
}
