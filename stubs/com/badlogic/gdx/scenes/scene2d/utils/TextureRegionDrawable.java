package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.ah;

/** Stand-in for the engine's region drawable under its real name. */
public class TextureRegionDrawable extends com.badlogic.gdx.f.a.c.k {
    public TextureRegionDrawable(ah region) {
        super(region);
    }
}
