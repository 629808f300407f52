package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for the engine's texture atlas under its shrunk name; the asset manager builds these. */
public class aa extends TextureAtlas {
    public aa(FileHandle packFile) {
        super(packFile);
    }
}
