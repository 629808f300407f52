package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.aq;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the engine's group of actors: children kept in order, acted and hit from the top. */
public class Group extends Actor {
    private final List<Actor> children = new ArrayList<>();

    /** addActor */
    public void b(Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.add(actor);
        actor.parent = this;
        actor.setStage(stage);
    }

    public boolean removeActor(Actor actor) {
        // Unlike the engine, removing an actor here does not unfocus it, so the stage still sends
        // its listeners the drags and touch up of a touch they took.
        if (!children.remove(actor)) return false;
        actor.parent = null;
        actor.setStage(null);
        return true;
    }

    /** clearChildren */
    public void e() {
        for (Actor child : new ArrayList<>(children)) removeActor(child);
    }

    /** clearChildren */
    public void B() {
        e();
    }

    public List<Actor> getChildren() {
        return children;
    }

    void moveChild(Actor child, int index) {
        children.remove(child);
        children.add(Math.min(Math.max(index, 0), children.size()), child);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        for (Actor child : new ArrayList<>(children)) child.a(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == Touchable.disabled) return null;
        if (!isVisible()) return null;
        for (int n = children.size() - 1; n >= 0; n--) {
            Actor child = children.get(n);
            aq point = child.parentToLocal(new aq(x, y));
            Actor hit = child.hit(point.d, point.e, touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }

    @Override
    void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : children) child.setStage(stage);
    }
}
