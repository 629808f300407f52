package com.badlogic.gdx.graphics.glutils;

/** Stand-in for the engine's shape type (shrunk name). */
public enum t {
    /**
     * libGDX also has Point.
     */
    Line, Filled
}
