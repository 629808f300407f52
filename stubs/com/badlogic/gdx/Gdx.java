package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the engine's static service holder under its real name; the shrunk fields are
 * inherited from {@link h}, and the backend sets both spellings to the same objects.
 */
public class Gdx extends h {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Net net;
    public static GL20 gl;
}
