package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Stand-in for the engine's image: an actor showing a drawable, sized to it when built. */
public class Image extends Actor {
    private a drawable;

    public Image(a drawable) {
        a(drawable);
        c(drawable.getMinWidth(), drawable.getMinHeight());
    }

    public Image(ah region) {
        this(new k(region));
    }

    public Image(u texture) {
        this(new ah(texture));
    }

    public Image(com.badlogic.gdx.graphics.g2d.k ninePatch) {
        this(ninePatchDrawable(ninePatch));
    }

    /**
     * Unlike the engine's nine-patch drawable, this plain drawable gets only the patch's total
     * width and height, not the patch.
     */
    private static a ninePatchDrawable(com.badlogic.gdx.graphics.g2d.k ninePatch) {
        a drawable = new a();
        drawable.f(ninePatch.getTotalWidth());
        drawable.g(ninePatch.getTotalHeight());
        return drawable;
    }

    /** setDrawable */
    public void a(a drawable) {
        this.drawable = drawable;
    }

    public a getDrawable() {
        return drawable;
    }
}
