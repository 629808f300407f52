/*
 * Actor whose a(delta) first advances its animated drawable by the same delta, then runs the base
 * a.
 */
package app.ui;

public class AnimatedActor extends com.badlogic.gdx.f.a.b.b {

    private AnimationDrawable drawable;

    public AnimatedActor(AnimationDrawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    @Override
    public void a(float delta) {
        drawable.advance(delta);
        super.a(delta);
    }
}
