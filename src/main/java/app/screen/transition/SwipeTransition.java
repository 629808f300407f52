/*
 * Slides the current frame off along one axis while the next frame follows one full width or
 * height behind it, reusing a single shared instance whose settings each create call overwrites.
 */
package app.screen.transition;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.u;

public class SwipeTransition implements Transition {

    private static final SwipeTransition instance = new SwipeTransition();

    private int direction;
    private float duration;
    private com.badlogic.gdx.math.d interpolation;

    public static SwipeTransition create(float duration, int direction, com.badlogic.gdx.math.d interpolation) {
        instance.duration = duration;
        instance.direction = direction;
        instance.interpolation = interpolation;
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
        float cx = 0, cy = 0;
        float nx = 0, ny = 0;
        if (null != interpolation) {
            alpha = interpolation.a(alpha);
        }
        // direction 1: left, 2: right, 3: up, 4: down
        switch (direction) {
            // For direction 1 at width 1080 and alpha 0.25, cx = -270 and nx = 810; at alpha 1, nx
            // = 0 so next fills the screen. Any other direction leaves every offset 0, so current
            // covers next throughout.
            case 1:
                cx = -w * alpha;
                nx = cx + w;
                break;
            case 2:
                cx = w * alpha;
                nx = cx - w;
                break;
            case 3:
                cy = h * alpha;
                ny = cy - h;
                break;
            case 4:
                cy = -h * alpha;
                ny = cy + h;
        }

        com.badlogic.gdx.h.g.glClearColor(0, 0, 0, 1);
        com.badlogic.gdx.h.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.a();
        // Next is drawn first so current stays on top wherever the two overlap.
        batch.a(next, nx, ny, 0, 0, w, h, 1, 1, 0, 0, 0, next.d(), next.e(), false,
                true);
        batch.a(current, cx, cy, 0, 0, w, h, 1, 1, 0, 0, 0, current.d(), current.e(),
                false, true);
        batch.b();
    }
}
