package com.badlogic.gdx.math;

/** Stand-in for the engine's math helpers under their real name. */
public class MathUtils extends ai {
    public static final float PI2 = (float) Math.PI * 2;
}
