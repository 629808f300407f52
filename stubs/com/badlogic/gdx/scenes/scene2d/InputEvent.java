package com.badlogic.gdx.scenes.scene2d;

/** Stand-in for the engine's input event: its type, where it hit, and whether it was handled or stopped. */
public class InputEvent {
    public enum Type {
        touchDown, touchUp, touchDragged
    }

    Type type;
    Stage stage;
    Actor target;
    Actor listenerActor;
    float stageX, stageY;
    int pointer, button;
    private boolean handled, stopped;

    /** stop: no further actor gets the event */
    public void a() {
        stopped = true;
    }

    public void stop() {
        a();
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

    public Type getType() {
        return type;
    }

    public Stage getStage() {
        return stage;
    }

    public Actor getTarget() {
        return target;
    }

    public Actor getListenerActor() {
        return listenerActor;
    }

    public float getStageX() {
        return stageX;
    }

    public float getStageY() {
        return stageY;
    }

    public int getPointer() {
        return pointer;
    }
}
