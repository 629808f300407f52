package com.badlogic.gdx.math;

/** Stand-in for the engine's math helpers under their real name. */
public class MathUtils extends ai {
    public static final float PI = (float) Math.PI;
    public static final float PI2 = PI * 2;
}
