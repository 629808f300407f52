package com.badlogic.gdx.graphics;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/**
 * Stand-in for the engine's camera (shrunk name): a = position, b = direction, c = up,
 * d = projection, h_2 = near, i = far; the orthographic subclass {@link o} builds pick rays.
 */
public abstract class a_2 {
    public final Vector3 a = new Vector3();
    public final Vector3 b = new Vector3(0, 0, -1);
    public final Vector3 c = new Vector3(0, 1, 0);
    public final Matrix4 d = new Matrix4();
    public float h_2 = 1;
    public float i = 100;
    public float viewportWidth;
    public float viewportHeight;

    /** lookAt: turns the direction towards the point; the same point as the position keeps it */
    public void a(float x, float y, float z) {
        Vector3 dir = new Vector3(x, y, z).c(a);
        if (dir.a == 0 && dir.b == 0 && dir.c == 0) return;
        // Up is left as it is here; libGDX also turns it to stay square to the new direction.
        b.a(dir.a, dir.b, dir.c).d();
    }

    /** update */
    public abstract void a();

    /** getPickRay over the whole window, window pixels with y down */
    public abstract Ray a(float screenX, float screenY);

    float windowWidth() {
        return h.b.getWidth();
    }

    float windowHeight() {
        return h.b.getHeight();
    }
}
