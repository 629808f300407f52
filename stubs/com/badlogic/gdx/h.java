package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the engine's static service holder, under its shrunk name; the backend
 * ({@code backends.headless.HeadlessApplication}) fills it and its real-named twin {@link Gdx}.
 */
public class h {
    /** The application. */
    public static Application a;
    /** The window. */
    public static Graphics b;
    /** Touch and key input. */
    public static Input d;
    /** File access. */
    public static Files e;
    /** Network: opening addresses. */
    public static Net f;
    /** GL: draws nothing. */
    public static GL20 g;
    /** GL20: the same object as {@link #g}. */
    public static GL20 h;
}
