package com.badlogic.gdx.graphics.glutils;

/** Stand-in for the engine's shape renderer (shrunk name): draws nothing. */
public class s {
    /** begin */
    public void a(t type) {
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
    }

    /** circle */
    public void a(float x, float y, float radius, int segments) {
    }

    /** end */
    public void c() {
    }
}
