package com.badlogic.gdx.utils;

/** Stand-in for the engine's alignment flags. */
public class Align {
    public static final int center = 1;
    public static final int top = 2;
    public static final int bottom = 4;
    public static final int left = 8;
    public static final int right = 16;
    public static final int bottomLeft = bottom | left;
}
