package com.badlogic.gdx.a;

/** Stand-in for the engine's asset error listener (shrunk name). */
public interface b {
    /** error */
    void a(a_2 asset, Throwable throwable);
}
