package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.math.d;

/** Stand-in for the engine's timed action: runs over its duration through an easing. */
public abstract class TemporalAction extends a_2 {
    private float duration, time;
    private d interpolation;
    private boolean began, complete;

    @Override
    public boolean a(float delta) {
        if (complete) return true;
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) percent = interpolation.a(percent);
        // Unlike the engine's action, no reverse flag flips the percent and no end hook runs once
        // complete.
        a_(percent);
        return complete;
    }

    protected void begin() {
    }

    /** update with the eased progress, 0 to 1 */
    protected abstract void a_(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    /** setDuration */
    public void c(float duration) {
        this.duration = duration;
    }

    public void setInterpolation(d interpolation) {
        this.interpolation = interpolation;
    }
}
