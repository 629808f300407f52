package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's batch (shrunk name): drawing does nothing. */
public interface d {
    /** draw a region */
    void a(ah region, float x, float y, float width, float height);
}
