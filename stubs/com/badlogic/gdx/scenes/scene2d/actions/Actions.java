package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Stand-in for the engine's action factory under its real name; the shrunk members are inherited. */
public class Actions extends com.badlogic.gdx.f.a.a.a {
    public static a_2 run(Runnable runnable) {
        return a(runnable);
    }

    public static a_2 touchable(Touchable touchable) {
        return a(touchable);
    }

    public static a_2 color(b color, float duration) {
        return a(color, duration);
    }

    public static a_2 color(b color, float duration, d interpolation) {
        return a(color, duration, interpolation);
    }

    public static a_2 moveToAligned(float x, float y, int alignment, float duration, d interpolation) {
        return a(x, y, alignment, duration, interpolation);
    }
}
