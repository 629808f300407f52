package com.badlogic.gdx;

/** Stand-in for the engine's input processor under its real name; the same as {@link t}. */
public interface InputProcessor extends t {
}
