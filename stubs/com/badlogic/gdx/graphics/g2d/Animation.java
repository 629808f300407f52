package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's animation under its real name. */
public class Animation<T> extends a {
    public enum PlayMode {
        /**
         * Only two of the six libGDX play modes exist here.
         */
        NORMAL, LOOP
    }

    @SafeVarargs
    public Animation(float frameDuration, T... frames) {
        super(frameDuration, frames);
    }
}
