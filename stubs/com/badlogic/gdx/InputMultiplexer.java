/*
 * Offers each event to the added processors in adding order, over a copy of the list, stopping at
 * the first that returns true; unlike the engine's class, processors can only be appended.
 */
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the engine's input multiplexer: offers each event to its processors in order. */
public class InputMultiplexer implements InputProcessor {
    private final List<t> processors = new ArrayList<>();

    /** addProcessor */
    public void a(t processor) {
        processors.add(processor);
    }

    @Override
    public boolean c(int keycode) {
        for (t p : new ArrayList<>(processors)) if (p.c(keycode)) return true;
        return false;
    }

    @Override
    public boolean d(int keycode) {
        for (t p : new ArrayList<>(processors)) if (p.d(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (t p : new ArrayList<>(processors)) if (p.keyTyped(character)) return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        for (t p : new ArrayList<>(processors)) if (p.a(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        for (t p : new ArrayList<>(processors)) if (p.b(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (t p : new ArrayList<>(processors)) if (p.touchDragged(screenX, screenY, pointer)) return true;
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        for (t p : new ArrayList<>(processors)) if (p.mouseMoved(screenX, screenY)) return true;
        return false;
    }

    @Override
    public boolean e(int amount) {
        for (t p : new ArrayList<>(processors)) if (p.e(amount)) return true;
        return false;
    }
}
