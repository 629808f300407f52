package com.badlogic.gdx.utils;

/** Stand-in for the engine's disposable (shrunk name). */
public interface i {
    void dispose();
}
