package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

/** Stand-in for the engine's ray: an origin and a unit direction. */
public class Ray {
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();

    public Ray(Vector3 origin, Vector3 direction) {
        this.origin.a(origin.a, origin.b, origin.c);
        this.direction.a(direction.a, direction.b, direction.c).d();
    }
}
