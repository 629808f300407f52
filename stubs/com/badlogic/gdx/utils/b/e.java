package com.badlogic.gdx.utils.b;

/** Stand-in for the engine's reflection exception (shrunk name). */
public class e extends Exception {
    public e(String message, Throwable cause) {
        super(message, cause);
    }
}
