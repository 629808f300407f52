package com.badlogic.gdx.math;

/** Stand-in for the engine's 2D vector (shrunk name): fields d = x, e = y. */
public class aq {
    public float d;
    public float e;

    public aq(float x, float y) {
        d = x;
        e = y;
    }
}
