package com.badlogic.gdx.audio;

/** Stand-in for the engine's sound under its real name; the same as the shrunk one. */
public interface Sound extends com.badlogic.gdx.b.e {
    void dispose();
}
