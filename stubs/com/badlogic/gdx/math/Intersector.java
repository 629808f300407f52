package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

/** Stand-in for the engine's intersection helper: ray against triangle. */
public class Intersector {
    /**
     * Whether the ray meets the triangle in front of its origin (Moller-Trumbore); the point is
     * written to intersection when it is not null.
     */
    public static boolean intersectRayTriangle(Ray ray, Vector3 t1, Vector3 t2, Vector3 t3, Vector3 intersection) {
        Vector3 edge1 = t2.a().c(t1);
        Vector3 edge2 = t3.a().c(t1);
        Vector3 p = ray.direction.a().e(edge2);
        float det = edge1.d(p);
        if (Math.abs(det) < 1e-9f) return false;
        float inv = 1f / det;
        Vector3 s = ray.origin.a().c(t1);
        float u = s.d(p) * inv;
        if (u < 0 || u > 1) return false;
        Vector3 q = s.e(edge1);
        float v = ray.direction.d(q) * inv;
        if (v < 0 || u + v > 1) return false;
        float dist = edge2.d(q) * inv;
        if (dist < 0) return false;
        if (intersection != null) intersection.a(ray.origin.a + ray.direction.a * dist,
                ray.origin.b + ray.direction.b * dist, ray.origin.c + ray.direction.c * dist);
        return true;
    }
}
