package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Stand-in for the engine's action (shrunk name): acted each frame until it reports done. */
public abstract class a_2 {
    /** The actor the action was added to. */
    protected Actor b_3;

    /** act: true once the action is done */
    public abstract boolean a(float delta);

    public void setActor(Actor actor) {
        b_3 = actor;
    }


    /** Makes the action run again from its start. */
    public void restart() {
    }
}
