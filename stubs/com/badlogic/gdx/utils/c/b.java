package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.Viewport;

/** Stand-in for the engine's stretching viewport (shrunk name). */
public class b extends Viewport {
    public b(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
