package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.math.aq;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's stage: a root group in world units of its viewport. Touches in window
 * pixels are turned into world units, hit the topmost visible touchable actor (the root when none),
 * and bubble from it up through its parents to their listeners; the listener that takes a touch
 * down gets that pointer's drags and touch up. Drawing paints nothing.
 */
public class Stage implements InputProcessor {
    private final com.badlogic.gdx.utils.c.c viewport;
    private final Group root = new Group();
    private final List<Focus> focuses = new ArrayList<>();

    private static class Focus {
        InputListener listener;
        Actor listenerActor;
        int pointer, button;
    }

    public Stage(com.badlogic.gdx.utils.c.c viewport) {
        this.viewport = viewport;
        root.setStage(this);
    }

    public Group getRoot() {
        return root;
    }


    /** addActor */
    public void b(Actor actor) {
        root.b(actor);
    }

    /** addListener on the root */
    public boolean a(InputListener listener) {
        return root.a(listener);
    }

    /** act */
    public void a(float delta) {
        root.a(delta);
    }

    /** draw: paints nothing */
    public void a() {
    }

    public void dispose() {
        // Root listeners and taken touches survive here; libGDX's dispose clears both.
        root.c();
        root.e();
    }

    /** touchDown */
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        // No check that the touch lies inside the viewport, unlike libGDX's stage.
        aq point = viewport.unproject(new aq(screenX, screenY));
        Actor target = root.hit(point.d, point.e, true);
        // Falls back to the root even when it is not touchable; libGDX then fires nothing.
        if (target == null) target = root;
        InputEvent event = new f();
        List<Actor> path = new ArrayList<>();
        for (Actor actor = target; actor != null; actor = actor.parent) path.add(actor);
        for (Actor actor : path) {
            for (InputListener listener : new ArrayList<>(actor.listeners)) {
                aq local = actor.stageToLocal(new aq(point.d, point.e));
                if (listener.a(event, local.d, local.e, pointer, button)) {
                    event.handle();
                    Focus focus = new Focus();
                    focus.listener = listener;
                    focus.listenerActor = actor;
                    focus.pointer = pointer;
                    focus.button = button;
                    focuses.add(focus);
                }
            }
            if (event.isStopped()) break;
        }
        return event.e();
    }

    /** touchUp: to the listeners that took this pointer's touch down */
    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        aq point = viewport.unproject(new aq(screenX, screenY));
        boolean handled = false;
        for (Focus focus : new ArrayList<>(focuses)) {
            if (focus.pointer != pointer || focus.button != button) continue;
            focuses.remove(focus);
            InputEvent event = new f();
            aq local = focus.listenerActor.stageToLocal(new aq(point.d, point.e));
            focus.listener.b(event, local.d, local.e, pointer, button);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        aq point = viewport.unproject(new aq(screenX, screenY));
        boolean handled = false;
        for (Focus focus : new ArrayList<>(focuses)) {
            if (focus.pointer != pointer) continue;
            InputEvent event = new f();
            aq local = focus.listenerActor.stageToLocal(new aq(point.d, point.e));
            focus.listener.a(event, local.d, local.e, pointer);
            handled = true;
        }
        return handled;
    }
}
