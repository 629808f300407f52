package com.badlogic.gdx.a;

/** Stand-in for the engine's asset descriptor (shrunk name): a = file name. */
public class a_2 {
    public final String a;
    public final Class<?> type;

    public a_2(String fileName, Class<?> type) {
        a = fileName;
        this.type = type;
    }
}
