package com.badlogic.gdx.b;

/** Stand-in for the engine's music under its shrunk name; only a field type here. */
public interface c {
}
