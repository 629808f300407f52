package com.badlogic.gdx.math;

/** Stand-in for the engine's easing functions under their real name; constants inherited. */
public abstract class Interpolation extends d {
}
