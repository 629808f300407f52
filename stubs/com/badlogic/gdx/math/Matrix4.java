package com.badlogic.gdx.math;

/** Stand-in for the engine's 4x4 matrix: column-major values, only handed to drawing. */
public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    /** cpy */
    public Matrix4 a() {
        Matrix4 m = new Matrix4();
        System.arraycopy(val, 0, m.val, 0, 16);
        return m;
    }

    /** translate: post-multiplies by a translation */
    public Matrix4 b(float x, float y, float z) {
        for (int r = 0; r < 4; r++) {
            val[12 + r] += val[r] * x + val[4 + r] * y + val[8 + r] * z;
        }
        return this;
    }
}
