package com.badlogic.gdx.math;

/** Stand-in for the engine's 2D vector under its real name; only a parameter type here. */
public class Vector2 {
}
