package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for the engine's file access: internal files are read under the assets folder. */
public class Files {
    private final java.io.File root;

    public Files(java.io.File root) {
        this.root = root;
    }

    /**
     * Looks only under root, while libGDX on desktop also falls back to the classpath.
     */
    public FileHandle internal(String path) {
        return new FileHandle(new java.io.File(root, path));
    }
}
