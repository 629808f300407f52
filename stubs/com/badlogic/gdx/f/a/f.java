package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Stand-in for the engine's input event under its shrunk name; the stage sends these. */
public class f extends InputEvent {
}
