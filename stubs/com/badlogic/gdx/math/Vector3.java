/*
 * Keeps libGDX's in-place vector arithmetic, but only the X and Y unit axes are defined here,
 * unlike libGDX, which also has Z and zero.
 */
package com.badlogic.gdx.math;

/** Stand-in for the engine's 3D vector: real name, shrunk members (a, b, c = x, y, z). */
public class Vector3 {
    /** The X axis. */
    public static final Vector3 d = new Vector3(1, 0, 0);
    /** The Y axis. */
    public static final Vector3 e = new Vector3(0, 1, 0);

    public float a;
    public float b;
    public float c;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        a(x, y, z);
    }

    public Vector3(Vector3 v) {
        a(v.a, v.b, v.c);
    }

    /** set */
    public Vector3 a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    /** cpy */
    public Vector3 a() {
        return new Vector3(this);
    }

    /** add */
    public Vector3 b(Vector3 v) {
        return a(a + v.a, b + v.b, c + v.c);
    }

    /** sub */
    public Vector3 c(Vector3 v) {
        return a(a - v.a, b - v.b, c - v.c);
    }

    /** scl */
    public Vector3 a(float scalar) {
        return a(a * scalar, b * scalar, c * scalar);
    }

    /** nor */
    public Vector3 d() {
        float len = (float) Math.sqrt(a * a + b * b + c * c);
        return len == 0 ? this : a(1 / len);
    }

    /** dot */
    public float d(Vector3 v) {
        return a * v.a + b * v.b + c * v.c;
    }

    /** crs */
    public Vector3 e(Vector3 v) {
        return a(b * v.c - c * v.b, c * v.a - a * v.c, a * v.b - b * v.a);
    }

    /** rotate about an axis through the origin, by degrees (right-handed) */
    public Vector3 a(Vector3 axis, float degrees) {
        Vector3 k = axis.a().d();
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float kDotV = k.d(this);
        Vector3 kCrossV = k.a().e(this);
        return a(a * cos + kCrossV.a * sin + k.a * kDotV * (1 - cos),
                b * cos + kCrossV.b * sin + k.b * kDotV * (1 - cos),
                c * cos + kCrossV.c * sin + k.c * kDotV * (1 - cos));
    }

    /** epsilonEquals */
    public boolean b(Vector3 v, float epsilon) {
        return Math.abs(v.a - a) <= epsilon && Math.abs(v.b - b) <= epsilon && Math.abs(v.c - c) <= epsilon;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector3)) return false;
        Vector3 v = (Vector3) o;
        return Float.floatToIntBits(a) == Float.floatToIntBits(v.a) && Float.floatToIntBits(b) == Float.floatToIntBits(v.b)
                && Float.floatToIntBits(c) == Float.floatToIntBits(v.c);
    }

    @Override
    public int hashCode() {
        // The hash starts from zero rather than one, so values differ from libGDX's, though equal
        // vectors still hash alike.
        return (Float.floatToIntBits(a) * 31 + Float.floatToIntBits(b)) * 31 + Float.floatToIntBits(c);
    }

}
