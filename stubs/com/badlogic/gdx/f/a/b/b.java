package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Stand-in for the engine's image under its shrunk name. */
public class b extends Image {
    public b(a drawable) {
        super(drawable);
    }

    public b(ah region) {
        super(region);
    }

    public b(u texture) {
        super(texture);
    }

    public b(k ninePatch) {
        super(ninePatch);
    }
}
