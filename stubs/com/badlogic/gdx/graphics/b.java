package com.badlogic.gdx.graphics;

/**
 * Stand-in for the engine's colour (shrunk name): r, g, b, a in fields I, J, K, L, and the named
 * colours; {@link Color} is its real-named twin.
 */
public class b {
    public static final b a = new b(0, 0, 0, 0);
    public static final b b = new b(0, 0, 0, 1);
    public static final b c = new b(1, 1, 1, 1);
    public static final b d = new b(0.75f, 0.75f, 0.75f, 1);
    public static final b e = new b(0.5f, 0.5f, 0.5f, 1);
    public static final b f = new b(0.25f, 0.25f, 0.25f, 1);
    public static final b g = new b(0, 0, 1, 1);
    public static final b n = new b(0, 1, 0, 1);
    public static final b s = new b(1, 1, 0, 1);
    public static final b v = new b(1, 0.65f, 0, 1);
    public static final b z = new b(1, 0, 0, 1);

    public float I;
    public float J;
    public float K;
    public float L;

    public b(float r, float g, float b, float a) {
        I = r;
        J = g;
        K = b;
        L = a;
    }

    /** set */
    public b a(b color) {
        I = color.I;
        J = color.J;
        K = color.K;
        L = color.L;
        return this;
    }

    /** toFloatBits from 0..255 components */
    public static float a(int r, int g, int b, int a) {
        return Float.intBitsToFloat(((a << 24) | (b << 16) | (g << 8) | r) & 0xfeffffff);
    }

    /** toFloatBits from 0..1 components */
    public static float b(float r, float g, float b, float a) {
        return a((int) (255 * r), (int) (255 * g), (int) (255 * b), (int) (255 * a));
    }

    @Override
    public String toString() {
        // This gives the four floats; libGDX gives an eight-digit hex string.
        return "(" + I + "," + J + "," + K + "," + L + ")";
    }
}
