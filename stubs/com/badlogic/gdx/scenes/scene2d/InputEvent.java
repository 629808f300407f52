package com.badlogic.gdx.scenes.scene2d;

/** Stand-in for the engine's input event: whether it was handled or stopped. */
public class InputEvent {
    private boolean handled, stopped;

    /** stop: no further actor gets the event */
    public void a() {
        stopped = true;
    }

    public void handle() {
        handled = true;
    }

    /** isHandled */
    public boolean e() {
        return handled;
    }

    public boolean isStopped() {
        return stopped;
    }
}
