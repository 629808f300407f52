package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the animation play mode under its shrunk name: holds the real constants. */
public final class c {
    public static final Animation.PlayMode LOOP = Animation.PlayMode.LOOP;

    private c() {
    }
}
