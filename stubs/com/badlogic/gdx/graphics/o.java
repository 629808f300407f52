/*
 * Fills a single matrix with no zoom term, unlike libGDX, whose orthographic camera also scales by
 * zoom.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/** Stand-in for the engine's orthographic camera (shrunk name). */
public class o extends a_2 {
    public o(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        a();
    }

    @Override
    public void a() {
        float[] m = d.val;
        java.util.Arrays.fill(m, 0);
        m[0] = 2 / viewportWidth;
        m[5] = 2 / viewportHeight;
        m[10] = -2 / (i - h_2);
        m[12] = -2 * a.a / viewportWidth;
        m[13] = -2 * a.b / viewportHeight;
        m[14] = -(i + h_2) / (i - h_2);
        m[15] = 1;
    }

    @Override
    public Ray a(float screenX, float screenY) {
        float nx = 2 * screenX / windowWidth() - 1;
        float ny = 1 - 2 * screenY / windowHeight();
        Vector3 right = b.a().e(c).d();
        Vector3 up = right.a().e(b).d();
        Vector3 origin = a.a().b(right.a(nx * viewportWidth / 2)).b(up.a(ny * viewportHeight / 2)).b(b.a().a(h_2));
        return new Ray(origin, b);
    }
}
