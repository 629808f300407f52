/*
 * Every factory method here builds its action with new; libGDX's Actions obtains each action from
 * a pool and hands it that pool, so the action goes back to the pool once it is removed from its
 * actor.
 */
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the engine's action factory (shrunk name); {@code Actions} is its real-named twin. */
public class a {
    /** Runs its actions one after another. */
    static class Sequence extends a_2 {
        final List<a_2> actions;
        int index;

        Sequence(List<a_2> actions) {
            this.actions = actions;
        }

        @Override
        public void setActor(Actor actor) {
            super.setActor(actor);
            for (a_2 action : actions) action.setActor(actor);
        }

        @Override
        public boolean a(float delta) {
            if (index >= actions.size()) return true;
            if (actions.get(index).a(delta)) index++;
            return index >= actions.size();
        }

        @Override
        public void restart() {
            index = 0;
            for (a_2 action : actions) action.restart();
        }
    }

    /** Runs its actions together until all are done. */
    static class Parallel extends Sequence {
        final boolean[] done;

        Parallel(List<a_2> actions) {
            super(actions);
            done = new boolean[actions.size()];
        }

        @Override
        public boolean a(float delta) {
            boolean all = true;
            for (int n = 0; n < actions.size(); n++) {
                if (!done[n]) done[n] = actions.get(n).a(delta);
                all &= done[n];
            }
            return all;
        }

        @Override
        public void restart() {
            Arrays.fill(done, false);
            for (a_2 action : actions) action.restart();
        }
    }

    /** Runs its action a number of times, or forever when the count is -1. */
    static class Repeat extends a_2 {
        final a_2 action;
        final int count;
        int executed;

        Repeat(int count, a_2 action) {
            this.count = count;
            this.action = action;
        }

        @Override
        public void setActor(Actor actor) {
            super.setActor(actor);
            action.setActor(actor);
        }

        @Override
        public boolean a(float delta) {
            if (executed == count) return true;
            if (action.a(delta)) {
                if (count > 0) executed++;
                if (executed == count) return true;
                action.restart();
            }
            return false;
        }

        @Override
        public void restart() {
            executed = 0;
            action.restart();
        }
    }

    /** Waits, then runs its action if it has one. */
    static class Delay extends TemporalAction {
        @Override
        protected void a_(float percent) {
        }
    }

    /** Does one thing at once. */
    abstract static class Instant extends a_2 {
        @Override
        public boolean a(float delta) {
            // The effect runs on every call, with no once-only flag; libGDX's run and removeActor
            // actions do their work only on the first act until they are restarted.
            run(b_3);
            return true;
        }

        abstract void run(Actor actor);
    }

    /** Eases a value of the actor from where it starts to its end. */
    abstract static class Tween extends TemporalAction {
        final float[] end;
        float[] start;

        Tween(float duration, d interpolation, float... end) {
            this.end = end;
            c(duration);
            setInterpolation(interpolation);
        }

        @Override
        protected void begin() {
            start = read(b_3);
        }

        @Override
        protected void a_(float percent) {
            float[] now = new float[end.length];
            for (int n = 0; n < end.length; n++) now[n] = start[n] + (end[n] - start[n]) * percent;
            write(b_3, now);
        }

        abstract float[] read(Actor actor);

        abstract void write(Actor actor, float[] values);
    }

    private static a_2 instant(java.util.function.Consumer<Actor> effect) {
        return new Instant() {
            @Override
            void run(Actor actor) {
                effect.accept(actor);
            }
        };
    }

    private static a_2 alpha(float alpha, float duration, d interpolation) {
        return new Tween(duration, interpolation, alpha) {
            float[] read(Actor actor) {
                return new float[] { actor.w().L };
            }

            void write(Actor actor, float[] v) {
                actor.w().L = v[0];
            }
        };
    }

    private static a_2 position(boolean relative, float x, float y, int alignment, float duration, d interpolation) {
        return new Tween(duration, interpolation, x, y) {
            @Override
            protected void begin() {
                start = read(b_3);
                // The end is fixed once, from the start read here, and each frame sets an absolute
                // position; libGDX's moveBy instead adds each frame's share of the amount to the
                // current position, so moves made by other actions at the same time are kept
                // rather than overwritten.
                if (relative) {
                    end[0] = start[0] + x;
                    end[1] = start[1] + y;
                }
            }

            float[] read(Actor actor) {
                return new float[] { actor.getX(alignment), actor.b(alignment) };
            }

            void write(Actor actor, float[] v) {
                actor.a(v[0], v[1], alignment);
            }
        };
    }

    /** sequence */
    public static a_2 a(a_2 first, a_2 second, a_2... more) {
        List<a_2> actions = new ArrayList<>(Arrays.asList(first, second));
        actions.addAll(Arrays.asList(more));
        return new Sequence(actions);
    }

    /** parallel */
    public static a_2 b(a_2 first, a_2 second, a_2... more) {
        List<a_2> actions = new ArrayList<>(Arrays.asList(first, second));
        actions.addAll(Arrays.asList(more));
        return new Parallel(actions);
    }

    /** forever */
    public static a_2 a(a_2 action) {
        return new Repeat(-1, action);
    }

    /** repeat */
    public static a_2 a(int count, a_2 action) {
        return new Repeat(count, action);
    }

    /** delay */
    public static a_2 c(float duration) {
        Delay delay = new Delay();
        delay.c(duration);
        return delay;
    }

    /** run */
    public static a_2 a(Runnable runnable) {
        return instant(actor -> runnable.run());
    }

    /** touchable */
    public static a_2 a(Touchable touchable) {
        return instant(actor -> actor.a(touchable));
    }

    /** show */
    public static a_2 a() {
        return instant(actor -> actor.a(true));
    }

    /** removeActor */
    public static a_2 b() {
        return instant(Actor::a);
    }

    /** fadeOut */
    public static a_2 a(float duration) {
        return alpha(0, duration, null);
    }

    /** fadeOut */
    public static a_2 a(float duration, d interpolation) {
        return alpha(0, duration, interpolation);
    }

    /** fadeIn */
    public static a_2 b(float duration) {
        return alpha(1, duration, null);
    }

    /** fadeIn */
    public static a_2 b(float duration, d interpolation) {
        return alpha(1, duration, interpolation);
    }

    /** color */
    public static a_2 a(b color, float duration) {
        return a(color, duration, null);
    }

    /** color */
    public static a_2 a(b color, float duration, d interpolation) {
        return new Tween(duration, interpolation, color.I, color.J, color.K, color.L) {
            float[] read(Actor actor) {
                b c = actor.w();
                return new float[] { c.I, c.J, c.K, c.L };
            }

            void write(Actor actor, float[] v) {
                actor.b(v[0], v[1], v[2], v[3]);
            }
        };
    }

    /** moveToAligned */
    public static a_2 a(float x, float y, int alignment, float duration) {
        return position(false, x, y, alignment, duration, null);
    }

    /** moveToAligned */
    public static a_2 a(float x, float y, int alignment, float duration, d interpolation) {
        return position(false, x, y, alignment, duration, interpolation);
    }

    /** moveTo */
    public static a_2 a(float x, float y, float duration, d interpolation) {
        return position(false, x, y, 12, duration, interpolation);
    }

    /** moveBy */
    public static a_2 a(float amountX, float amountY, float duration) {
        return position(true, amountX, amountY, 12, duration, null);
    }

    /** moveBy */
    public static a_2 b(float amountX, float amountY, float duration, d interpolation) {
        return position(true, amountX, amountY, 12, duration, interpolation);
    }

    /** scaleTo */
    public static a_2 b(float x, float y, float duration) {
        return d(x, y, duration, null);
    }

    /** scaleTo */
    public static a_2 d(float x, float y, float duration, d interpolation) {
        return new Tween(duration, interpolation, x, y) {
            float[] read(Actor actor) {
                return new float[] { actor.getScaleX(), actor.getScaleY() };
            }

            void write(Actor actor, float[] v) {
                actor.d(v[0], v[1]);
            }
        };
    }

    /** sizeTo */
    public static a_2 c(float width, float height, float duration, d interpolation) {
        return new Tween(duration, interpolation, width, height) {
            float[] read(Actor actor) {
                return new float[] { actor.m(), actor.n() };
            }

            void write(Actor actor, float[] v) {
                actor.c(v[0], v[1]);
            }
        };
    }
}
