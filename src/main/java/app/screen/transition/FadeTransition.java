/*
 * Crossfade where the next frame is drawn over the current one with a growing alpha, after alpha
 * passes through d.e.a.
 */
package app.screen.transition;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.u;

public class FadeTransition implements Transition {

    private static final FadeTransition instance = new FadeTransition();
    private float duration;

    /**
     * Returns one shared instance whose duration is overwritten on each call, so earlier results
     * of create see the new duration too.
     */
    public static FadeTransition create(float duration) {
        instance.duration = duration;
        return instance;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public void render(z batch, u current, u next, float alpha) {
        float w = current.d();
        float h = current.e();
        alpha = com.badlogic.gdx.math.d.e.a(alpha);

        // fade the next screen over the current one
        com.badlogic.gdx.h.g.glClearColor(0, 0, 0, 1);
        com.badlogic.gdx.h.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.a();
        batch.a(1, 1, 1, 1);
        // Current is drawn opaque before next, so at a mapped alpha of 0.5 next shows at half
        // strength over it.
        batch.a(current, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, current.d(), current.e(),
                false, true);
        batch.a(1, 1, 1, alpha);
        batch.a(next, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, next.d(), next.e(), false,
                true);
        batch.b();
    }
}
