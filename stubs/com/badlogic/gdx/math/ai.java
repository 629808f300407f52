package com.badlogic.gdx.math;

import java.util.Random;

/** Stand-in for the engine's math helpers (shrunk name): random numbers. */
public class ai {
    /**
     * This is java.util.Random; libGDX uses RandomXS128, so a seed gives other numbers here.
     */
    public static Random random = new Random();

    /** random int from start to end, both inclusive */
    public static int a(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /** random int from 0 to range, inclusive */
    public static int a(int range) {
        return random.nextInt(range + 1);
    }

    /** random float from start to end */
    public static float a(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** true with the given chance */
    public static boolean e(float chance) {
        return random.nextFloat() < chance;
    }
}
