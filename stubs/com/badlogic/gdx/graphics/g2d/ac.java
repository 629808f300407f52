package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.u;

/** Stand-in for the engine's atlas region (shrunk name): a named region of an atlas page. */
public class ac extends ah {
    public String name;
    public int index;

    public ac(u texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }
}
