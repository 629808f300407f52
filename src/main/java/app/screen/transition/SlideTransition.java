/*
 * Moves two edge strips of each frame out and back in while the middle band crossfades. create
 * derives the strip heights from the screen height in dp and reuses one shared instance,
 * overwriting its settings on each call.
 */
package app.screen.transition;

import app.core.GameServices;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.h;

public class SlideTransition implements Transition {

    private static final SlideTransition instance = new SlideTransition();
    private float duration;
    private com.badlogic.gdx.math.d interpolation;

    private float topInset;
    private float bottomInset = 180;

    public static SlideTransition create(float duration, com.badlogic.gdx.math.d interpolation) {
        instance.duration = duration;
        instance.interpolation = interpolation;

        int screenHeightInDP = GameServices.getScreenHeightInDp();

        float insetTopInDP = 0;
        if (screenHeightInDP < 100) {
            insetTopInDP = 0;
        } else if (screenHeightInDP < 400) {
            insetTopInDP = 32;
        } else if (screenHeightInDP < 700) {
            insetTopInDP = 50;
        } else {
            insetTopInDP = 90;
        }

        // Converts dp to pixels: at 640 dp on a 1920 pixel screen, 50 dp gives 50*1920/640 = 150
        // px, and bottomInset becomes (1920-150)*0.235 = 415.95. At 0 dp, with no ad controller,
        // 0/0 gives NaN, which the int casts in render turn into 0.
        float pixelHeight = insetTopInDP * h.b.getHeight() / screenHeightInDP;
        instance.topInset = pixelHeight;
        instance.bottomInset = (h.b.getHeight() - pixelHeight) * 0.235f;

        return instance;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public void render(z batch, u current, u next, float alpha) {
        int w = current.d();
        int h = current.e();

        if (null != interpolation) {
            alpha = interpolation.a(alpha);
        }

        // The top strip spans both insets: with the numbers above it is 565 px tall and the bottom
        // strip 415 px.
        int insetTop = (int) (topInset + bottomInset);
        int insetBottom = (int) bottomInset;

        // move the two frames upwards to create a sliding animation
        com.badlogic.gdx.h.g.glClearColor(0.36862746f, 0.24705882f, 0.41960785f, 1f);
        com.badlogic.gdx.h.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.a();
        batch.a(1, 1, 1, 1);
        // The first half moves current's strips apart, one up and one down; the second half brings
        // next's strips back. At alpha 0.5 both sets sit at 1.5h minus insetBottom and at -0.5h,
        // so the swap is seamless, and at 1 next's strips rest at h minus insetBottom and at 0.
        if (alpha <= 0.5) {
            batch.a(current, 0, h * alpha + h - insetBottom, 0, 0, w, insetBottom, 1, 1, 0, 0, h - insetBottom, w, insetBottom, false,
                    true);
            batch.a(current, 0, -h * alpha, 0, 0, w, insetTop, 1, 1, 0, 0, 0, w, insetTop, false, true);

        } else {
            batch.a(next, 0, -h * alpha + h + h - insetBottom, 0, 0, w, insetBottom, 1, 1, 0, 0, h - insetBottom, w, insetBottom, false, true);
            batch.a(next, 0, h * alpha - h, 0, 0, w, insetTop, 1, 1, 0, 0, 0, w, insetTop, false, true);
        }

        batch.a(current, 0, insetTop, 0, 0, w, h - insetBottom - insetTop, 1, 1, 0, 0, insetTop, w, h - insetBottom - insetTop, false, true);
        batch.a(1, 1, 1, alpha);
        batch.a(next, 0, insetTop, 0, 0, w, h - insetBottom - insetTop, 1, 1, 0, 0, insetTop, w, h - insetBottom - insetTop, false, true);

        batch.b();
    }
}
