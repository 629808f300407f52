package bck.game.evoplanet.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/** A cell of the tile board: a triangle carrying a level, a value and the drawing state */
public class Triangle {

    // ── packed colors ─────────────────────────────────────────────────────────
    public static final float BLACK    = Color.a(  0,   0,   0, 255);
    /**
     * Alpha 192 makes the cyan and green overlays partly transparent, while black, white and
     * magenta are opaque.
     */
    public static final float CYAN     = Color.a(  0, 255, 255, 192);
    public static final float GREEN    = Color.a(  0, 255,   0, 192);
    public static final float WHITE    = Color.a(255, 255, 255, 255);
    public static final float MAGENTA  = Color.a(255,   0, 255, 255);

    // ── uv bounds of the empty cell ───────────────────────────────────────────
    public static float startU    = 0;
    /**
     * Only startU is read here: writeVertices compares us[0] with it by exact float equality to
     * tell an empty cell.
     */
    public static float startV    = 0;
    public static float endU      = 0;
    public static float endV      = 0;

    // ── geometry ──────────────────────────────────────────────────────────────
    public Vector3[]  vertices;
    public Vector3    center;
    public float[]    us, vs;
    public Triangle[] neighbors;

    // ── state bookkeeping ─────────────────────────────────────────────────────
    public int   vertexOffset   = -1;
    /**
     * Stays -1 until writeVertices has run once.
     */
    public int   level       = 0;
    public int   value       = 0;
    /**
     * Packed color; lastColor records the value it had at the last vertex write.
     */
    public float color       = BLACK;
    public float brightness  = 0;
    public float lastColor   = BLACK;

    /** Bind the three triangle corners and allocate the per-vertex arrays */
    public void setVertices (Vector3[] vertices) {
        // The array is kept, not copied, so later changes to the corners move this slot too.
        this.vertices = vertices;
        // centroid of the three corners, pushed out to radius 360
        center = new Vector3(vertices[0].a().b(vertices[1].a()).b(vertices[2].a())
                            .a(1f / 3f)).d().a(360);
        // Three edge neighbours and three uv pairs; setVertices must run before setUvRect
        // or writeVertices.
        neighbors = new Triangle[3];
        us = new float[3];
        vs = new float[3];
        // The default window is the whole texture, 0 to 1 in both directions.
        setUvRect(0, 0, 1, 1);
    }

    /** Map the triangle corners onto the given uv rectangle */
    public void setUvRect (float u0, float v0, float u1, float v1) {
        // Canonical triangle in unit uv space: bottom left, bottom right, top middle.
        us[0] = 0;  vs[0] = 0;
        us[1] = 1;  vs[1] = 0;
        us[2] = .5f; vs[2] = 1;
        // stretch the canonical triangle into the requested uv window
        final float u = u1 - u0;
        final float v = v1 - v0;
        for (int i = 0; i < 3; i++) {
            us[i] = us[i] * u + u0;
            vs[i] = vs[i] * v + v0;
        }
    }

    /** Ray-triangle intersection test */
    public boolean intersects (Ray ray, Vector3 hitPoint) {
        // Corners are passed in reverse order; hitPoint receives the hit point.
        return Intersector.intersectRayTriangle(ray, vertices[2], vertices[1], vertices[0], hitPoint);
    }

    /** Write the triangle's three vertices (position, shade, uv) into the vertex array */
    public void writeVertices (float[] out, int at) {
        // Both are recorded before writing so the slot's position in the array and the color used
        // can be looked up later.
        vertexOffset = at;
        lastColor = color;

        // facet direction, shaded against a fixed light direction
        Vector3 n = vertices[0].a().b(vertices[1].a()).b(vertices[2].a()).d();
        // Weights -2, 3, 5 scaled by 0.1 give a shade that is clamped at 0 for facets turned away.
        brightness = Math.max(0, (n.a * -2 + n.b * 3 + n.c * 5) * .1f);

        // empty cells, on the white region, are brightened differently
        if (us[0] == startU) {
            // A shade of 0.5 becomes 0.8 on an empty cell and 1 on a filled one. Filled cells
            // never go below 0.5.
            brightness = Math.min(1,  brightness * 1.2f + .2f);
        } else {
            brightness = Math.min(1, 0.5f + brightness);
        }

        // One shade for all three corners, so the facet is flat shaded.
        final float shade = Color.b(brightness, brightness, brightness, 1);

        // vertex 0
        out[at++] = vertices[0].a;
        out[at++] = vertices[0].b;
        out[at++] = vertices[0].c;
        out[at++] = shade;
        out[at++] = us[0];
        out[at++] = vs[0];

        // vertex 1
        out[at++] = vertices[1].a;
        out[at++] = vertices[1].b;
        out[at++] = vertices[1].c;
        out[at++] = shade;
        out[at++] = us[1];
        out[at++] = vs[1];

        // vertex 2
        out[at++] = vertices[2].a;
        out[at++] = vertices[2].b;
        out[at++] = vertices[2].c;
        out[at++] = shade;
        out[at++] = us[2];
        out[at++] = vs[2];
    }


}
