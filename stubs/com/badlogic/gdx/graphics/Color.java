package com.badlogic.gdx.graphics;

/** Stand-in for the engine's colour under its real name; the named colours are inherited. */
public class Color extends b {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
