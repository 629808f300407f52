package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Stand-in for the touchable setting under its shrunk name: holds the real constants. */
public final class l {
    public static final Touchable enabled = Touchable.enabled;
    public static final Touchable disabled = Touchable.disabled;
    public static final Touchable childrenOnly = Touchable.childrenOnly;

    private l() {
    }
}
