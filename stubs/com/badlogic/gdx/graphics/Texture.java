package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for the engine's texture under its real name: an image file's size, read from its header. */
public class Texture extends u {
    public Texture(FileHandle file) {
        this(Pixmap.size(file));
    }

    public Texture(int width, int height) {
        super(width, height);
    }

    private Texture(int[] size) {
        super(size[0], size[1]);
    }
}
