package com.badlogic.gdx.graphics;

/** Stand-in for the engine's pixel format (shrunk name). */
public enum r {
    RGB888, RGBA8888
}
