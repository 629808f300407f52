package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.aq;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's scene actor, the common base of both spellings of Image, Label and
 * Group: position, size, origin, scale, rotation, colour, visibility, touchability, actions and
 * listeners. Drawing paints nothing.
 */
public class Actor {
    Stage stage;
    Group parent;
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private final b color = new Color(1, 1, 1, 1);
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    private final com.badlogic.gdx.utils.a_2<a_2> actions = new com.badlogic.gdx.utils.a_2<>();
    final List<InputListener> listeners = new ArrayList<>();

    /** act: runs each action with the delta; a finished action leaves the actor */
    public void a(float delta) {
        for (a_2 action : actions) {
            if (action.a(delta)) {
                actions.c(action);
                action.setActor(null);
            }
        }
    }

    /** addAction */
    public void a(a_2 action) {
        action.setActor(this);
        actions.a(action);
    }

    /** clearActions */
    public void c() {
        for (a_2 action : actions) action.setActor(null);
        actions.d();
    }

    /** getActions */
    public com.badlogic.gdx.utils.a_2<a_2> b() {
        return actions;
    }

    /** addListener */
    public boolean a(InputListener listener) {
        // Uses equals and lets null in here; libGDX throws on a null listener and compares by
        // identity.
        if (listeners.contains(listener)) return false;
        listeners.add(listener);
        return true;
    }

    public List<InputListener> getListeners() {
        return listeners;
    }

    /** clearListeners */
    public void d() {
        listeners.clear();
    }

    /** remove from the parent */
    public boolean a() {
        return parent != null && parent.removeActor(this);
    }

    public Group getParent() {
        return parent;
    }


    /** setVisible */
    public void a(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** getColor */
    public b w() {
        return color;
    }

    /** setColor */
    public void a(b color) {
        this.color.a(color);
    }

    public void setColor(b color) {
        a(color);
    }

    /** setColor from components */
    public void b(float r, float g, float b, float a) {
        color.I = r;
        color.J = g;
        color.K = b;
        color.L = a;
    }

    /** setTouchable */
    public void a(Touchable touchable) {
        this.touchable = touchable;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public Touchable getTouchable() {
        return touchable;
    }

    /** isTouchable */
    public boolean h() {
        return touchable == Touchable.enabled;
    }

    /** getX */
    public float k() {
        return x;
    }

    /** getY */
    public float l() {
        return y;
    }

    /** getWidth */
    public float m() {
        return width;
    }

    /** getHeight */
    public float n() {
        return height;
    }

    /** getOriginX */
    public float r() {
        return originX;
    }

    /** getOriginY */
    public float s() {
        return originY;
    }

    /** setPosition */
    public void a(float x, float y) {
        this.x = x;
        // Only stores here; libGDX also calls positionChanged when the position changes.
        this.y = y;
    }

    /** setPosition by an alignment point */
    public void a(float x, float y, int alignment) {
        if ((alignment & Align.right) != 0) x -= width;
        else if ((alignment & Align.left) == 0) x -= width / 2;
        if ((alignment & Align.top) != 0) y -= height;
        else if ((alignment & Align.bottom) == 0) y -= height / 2;
        a(x, y);
    }

    public void setPosition(float x, float y, int alignment) {
        a(x, y, alignment);
    }


    /** getX at an alignment point */
    public float getX(int alignment) {
        if ((alignment & Align.right) != 0) return x + width;
        if ((alignment & Align.left) == 0) return x + width / 2;
        return x;
    }

    /** getY at an alignment point */
    public float b(int alignment) {
        if ((alignment & Align.top) != 0) return y + height;
        if ((alignment & Align.bottom) == 0) return y + height / 2;
        return y;
    }

    /** setSize */
    public void c(float width, float height) {
        this.width = width;
        // Only stores here; libGDX also calls sizeChanged when the size changes.
        this.height = height;
    }

    /** setWidth */
    public void b(float width) {
        this.width = width;
    }

    /** setHeight */
    public void c(float height) {
        this.height = height;
    }

    /** setOrigin by alignment */
    public void e(int alignment) {
        originX = (alignment & Align.left) != 0 ? 0 : (alignment & Align.right) != 0 ? width : width / 2;
        originY = (alignment & Align.bottom) != 0 ? 0 : (alignment & Align.top) != 0 ? height : height / 2;
    }

    /** alignment of the content inside the actor: nothing is drawn here */
    public void c(int alignment) {
    }

    /** setScale */
    public void d(float scale) {
        scaleX = scaleY = scale;
    }

    /** setScale */
    public void d(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** setScale */
    public void e(float scale) {
        d(scale);
    }

    /** setScale */
    public void e(float scaleX, float scaleY) {
        d(scaleX, scaleY);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** setRotation in degrees */
    public void f(float degrees) {
        // Only stores here; libGDX also calls rotationChanged when the angle changes.
        rotation = degrees;
    }

    /** setZIndex: the place among the parent's children, clamped to the last */
    public void d(int index) {
        // A negative index puts the actor first here, where libGDX throws.
        if (parent != null) parent.moveChild(this, index);
    }

    /** localToStageCoordinates, in place */
    public aq b(aq local) {
        for (Actor actor = this; actor != null; actor = actor.parent) {
            double rad = Math.toRadians(actor.rotation);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float px = (local.d - actor.originX) * actor.scaleX, py = (local.e - actor.originY) * actor.scaleY;
            local.d = px * cos - py * sin + actor.originX + actor.x;
            local.e = px * sin + py * cos + actor.originY + actor.y;
        }
        return local;
    }

    /** A point of the parent's coordinates in this actor's own. */
    aq parentToLocal(aq point) {
        double rad = Math.toRadians(-rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float px = point.d - x - originX, py = point.e - y - originY;
        point.d = (px * cos - py * sin) / scaleX + originX;
        point.e = (px * sin + py * cos) / scaleY + originY;
        return point;
    }

    /** A stage point in this actor's own coordinates. */
    aq stageToLocal(aq point) {
        if (parent != null) parent.stageToLocal(point);
        return parentToLocal(point);
    }

    /** The actor under a point of its own coordinates, or null. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) return null;
        if (!visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    void setStage(Stage stage) {
        this.stage = stage;
    }
}
