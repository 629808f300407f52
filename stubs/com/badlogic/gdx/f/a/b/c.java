package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** Stand-in for the engine's label under its shrunk name. */
public class c extends Label {
    public c(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
