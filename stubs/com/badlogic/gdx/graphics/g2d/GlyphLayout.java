package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's text layout: b_3 = width, c_3 = height. */
public class GlyphLayout {
    public float b_3;
    public float c_3;
}
