/*
 * Draws the animation frame for its accumulated state time; advance adds each delta only while
 * playing, which starts true.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.ac;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.g2d.d;

public class AnimationDrawable extends com.badlogic.gdx.f.a.c.a {

    public final com.badlogic.gdx.graphics.g2d.a animation;

    private float stateTime = 0;
    private boolean playing = true;

    /**
     * Casts animation.a(0) to ac, so that first result must be an ac, and passes its r() and s()
     * values to f and g.
     */
    public AnimationDrawable(com.badlogic.gdx.graphics.g2d.a animation) {
        this.animation = animation;

        f(((ac) animation.a(0)).r());
        g(((ac) animation.a(0)).s());
    }

    public void advance(float delta) {
        if (playing) {
            stateTime += delta;
        }
    }

    @Override
    public void a(d batch, float x, float y, float width, float height) {
        batch.a((ah) animation.a(stateTime), x, y, width, height);
    }
}
