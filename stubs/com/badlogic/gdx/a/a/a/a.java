package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.h;

/** Stand-in for the engine's internal file resolver (shrunk name). */
public class a {
    public FileHandle resolve(String fileName) {
        return h.e.internal(fileName);
    }
}
