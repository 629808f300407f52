package com.badlogic.gdx.utils.viewport;

/** Stand-in for the engine's viewport under its real name. */
public abstract class Viewport extends com.badlogic.gdx.utils.c.c {
    protected Viewport(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
