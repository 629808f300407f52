package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Stand-in for the engine's int action (shrunk name): counts an int from start to end over time. */
public class f extends TemporalAction {
    private int start, end, value;

    /** setStart */
    public void a(int start) {
        this.start = start;
    }

    /** setEnd */
    public void b(int end) {
        this.end = end;
    }

    /** getValue */
    public int e() {
        return value;
    }

    @Override
    protected void begin() {
        value = start;
    }

    @Override
    protected void a_(float percent) {
        value = (int) (start + (end - start) * percent);
    }
}
