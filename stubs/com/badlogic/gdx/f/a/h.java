package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Stand-in for the engine's input listener under its shrunk name, with the shrunk event type. */
public class h extends InputListener {
    @Override
    public final boolean a(InputEvent event, float x, float y, int pointer, int button) {
        // A plain InputEvent that is not an f makes this cast throw ClassCastException; libGDX's
        // InputListener accepts any InputEvent.
        return a((f) event, x, y, pointer, button);
    }

    /** touchDown */
    public boolean a(f event, float x, float y, int pointer, int button) {
        return touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void b(InputEvent event, float x, float y, int pointer, int button) {
        b((f) event, x, y, pointer, button);
    }

    /** touchUp */
    public void b(f event, float x, float y, int pointer, int button) {
    }

    @Override
    public final void a(InputEvent event, float x, float y, int pointer) {
        a((f) event, x, y, pointer);
    }

    /** touchDragged */
    public void a(f event, float x, float y, int pointer) {
    }
}
