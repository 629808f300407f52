package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's nine-patch under its real name. */
public class NinePatch extends k {
    public NinePatch(ah region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }
}
