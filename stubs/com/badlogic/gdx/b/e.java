package com.badlogic.gdx.b;

/** Stand-in for the engine's sound (shrunk name). */
public interface e {
    /** play: returns the id of the playing instance */
    long play(float volume);
}
