/*
 * Static helpers sharing one s object: drawCircle calls a(t.Line), the circle call and c in that
 * order, setColor sets the colour on that same object, and setLineWidth goes straight to GL.
 */
package app.core;

import com.badlogic.gdx.graphics.glutils.s;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.h;

public class ShapeUtils {
    private static s shapes = new s();

    public static void drawCircle(float x, float y, float radius, int segments) {
        shapes.a(t.Line);
        shapes.a(x, y, radius, segments);
        shapes.c();
    }

    public static void setLineWidth(float width) {
        h.g.glLineWidth(width);
    }

    public static void setColor(float r, float g, float b, float alpha) {
        shapes.a(r, g, b, alpha);
    }
}
