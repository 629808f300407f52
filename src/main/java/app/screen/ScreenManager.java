package app.screen;

import app.core.Assets;
import app.screen.transition.Transition;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.glutils.d;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.h;

public abstract class ScreenManager implements c_2 {

    protected Screen currentScreen;
    private Screen nextScreen;

    private boolean initialized;
    private d currentFrame;
    private d nextFrame;
    private z batch;

    private float transitionTime;
    private Transition transition;

    public void setScreen(Screen screen) {
        setScreen(screen, null);
    }

    public void setScreen(Screen screen, Transition transition) {
        setScreen(screen, transition, true);
    }

    /**
     * Starts a switch to screen; the actual swap happens in the render loop once the transition
     * time reaches its duration, or on the next frame when transition is null.
     */
    public void setScreen(Screen screen, Transition transition, boolean firstFrameImmediately) {
        int width = h.b.getWidth();
        int height = h.b.getHeight();

        // The two frame buffers are sized on the first call only, so a later window size change
        // keeps the original buffer size.
        if (!initialized) {
            // create all the bull shit we need to smoothly transition from one screen to the next
            currentFrame = new d(r.RGB888, width, height, true);
            nextFrame = new d(r.RGB888, width, height, true);
            batch = new z();

            initialized = true;
        }

        this.nextScreen = screen;
        this.nextScreen.prepare();
        this.nextScreen.resize(width, height);

        // Rendering once here makes the new screen's frame buffer content valid before the first
        // transition frame draws it.
        if (firstFrameImmediately) {
            nextScreen.render(0);
        }

        // resume both the current and the next screen
        if (this.currentScreen != null) {
            this.currentScreen.resume();
        }
        this.nextScreen.resume();

        // disable inputs until we have transitioned to the next screen
        h.d.setInputProcessor(null);

        this.transition = transition;
        this.transitionTime = 0;
    }

    @Override
    public void c() {
        // clamp the delta to avoid large jumps
        float delta = Math.min(h.b.getDeltaTime(), 1 / 60f);
        if (nextScreen == null) {
            // no pending screen switch so just render the current one
            if (currentScreen != null)
                currentScreen.render(delta);
        } else {
            // we have a screen transition pending, do the fancy shmancy animated renderer transition

            float duration = 0;
            if (transition != null)
                duration = transition.getDuration();
            // Clamped so alpha never exceeds 1; with no transition duration stays 0 and the swap
            // happens immediately.
            transitionTime = Math.min(transitionTime + delta, duration);

            if (transition == null || transitionTime >= duration) {

                // easy
                if (currentScreen != null) {
                    currentScreen.hide();
                    currentScreen.dispose();
                }

                // wait for any asset managers to load everything in
                Assets.getInstance().finishLoading();

                // notify the new screen and route input to it
                nextScreen.pause();
                h.d.setInputProcessor(nextScreen.getInputProcessor());

                // the next frame is our new screen
                currentScreen = nextScreen;
                nextScreen = null;
                transition = null;

                System.gc();
            } else {

                try {
                    // hard, render both previous and current frames to separate buffers so we can animate the transition inbetween them
                    currentFrame.g();

                    if (currentScreen != null) {
                        currentScreen.render(delta);
                    }

                    currentFrame.i();

                    nextFrame.g();
                    nextScreen.render(delta);
                    nextFrame.i();

                    // Safe from division by zero because this branch only runs when transitionTime
                    // is below a positive duration.
                    float alpha = transitionTime / duration;
                    transition.render(batch, currentFrame.j(),
                            nextFrame.j(), alpha);
                } catch (Exception | Error err) {
                }
            }
        }
    }

    @Override
    public void a(int width, int height) {
        if (currentScreen != null)
            currentScreen.resize(width, height);
        if (nextScreen != null)
            nextScreen.resize(width, height);
    }

    @Override
    public void d() {
        if (currentScreen != null)
            currentScreen.resume();
    }

    @Override
    public void e() {
        if (currentScreen != null)
            currentScreen.pause();
    }

    @Override
    public void f() {
        if (null != currentScreen)
            currentScreen.dispose();
        if (null != nextScreen)
            nextScreen.dispose();

        // Buffers and batch exist only after the first setScreen, so they are freed only when
        // initialized.
        if (initialized) {
            currentFrame.dispose();
            currentScreen = null;

            nextFrame.dispose();
            nextScreen = null;

            batch.dispose();

            initialized = false;
        }
    }
}
