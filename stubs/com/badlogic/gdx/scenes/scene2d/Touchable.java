package com.badlogic.gdx.scenes.scene2d;

/** Stand-in for the engine's touchable setting of an actor. */
public enum Touchable {
    enabled, disabled, childrenOnly
}
