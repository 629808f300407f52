package com.badlogic.gdx.utils;

/** Stand-in for the engine's ordered array under its real name. */
public class Array<T> extends a_2<T> {
}
