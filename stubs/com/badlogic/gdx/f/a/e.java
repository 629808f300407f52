package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Group;

/** Stand-in for the engine's group under its shrunk name. */
public class e extends Group {
}
