package app.screen;

import app.core.Resolution;

import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.t;

public abstract class Screen {

    public ScreenManager game;
    protected boolean active = false;

    protected com.badlogic.gdx.graphics.a_2 camera;

    public Screen(ScreenManager game) {
        this.game = game;

        // orthographic camera sized to the scaled virtual resolution
        camera = new o(Resolution.scaledWidth, Resolution.scaledHeight);
        // Places the camera at the origin and aims it, then widens the near and far planes to -500
        // and 500 so actors with depth are not clipped before the update applies everything.
        camera.a.a(0, 0, 0);
        camera.a(0, 0, 0);
        camera.h_2 = -500;
        camera.i = 500;
        camera.a();
    }

    public abstract void show();

    public abstract void hide();

    /* This is called before the screen is first resized and rendered. This means we can pre-init things
     * such as positions of actors before actually rendering them.
     */
    public abstract void prepare();

    public abstract void resize(int width, int height);

    public abstract void render(float delta);

    /**
     * Empty by default; ScreenManager calls this once when a screen becomes current, not only when
     * the app pauses.
     */
    public void pause() {
    }

    public abstract void resume();

    public abstract void dispose();

    public abstract t getInputProcessor();
}
