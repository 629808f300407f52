/*
 * Handles only the NORMAL and LOOP play modes, unlike libGDX, which has more.
 */
package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's animation (shrunk name): key frames by time. */
public class a {
    private final float frameDuration;
    private final Object[] frames;
    private Animation.PlayMode playMode = Animation.PlayMode.NORMAL;

    public a(float frameDuration, Object... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** getKeyFrame */
    public Object a(float stateTime) {
        int frame = (int) (stateTime / frameDuration);
        if (playMode == Animation.PlayMode.LOOP) return frames[frame % frames.length];
        return frames[Math.min(frame, frames.length - 1)];
    }

    /** setPlayMode */
    public void a(Animation.PlayMode playMode) {
        this.playMode = playMode;
    }

    public void setPlayMode(Animation.PlayMode playMode) {
        this.playMode = playMode;
    }
}
