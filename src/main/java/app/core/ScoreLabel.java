/*
 * Action that, on each a_ update, rewrites a c-typed target's text from the template and the value
 * e(), and recolours it by mode; targets of other types are left untouched.
 */
package app.core;

/** Action that writes its current value into a label, colour coded depending on that value. */
public class ScoreLabel extends com.badlogic.gdx.f.a.a.f {

    private static final com.badlogic.gdx.graphics.b accentColor = new com.badlogic.gdx.graphics.b(0.25f, 1f, 1f, 1f);

    private String template;
    private int mode = 0;

    public static ScoreLabel create(String template, int start, int end, float duration) {
        return create(0, template, start, end, duration);
    }

    /**
     * The shorter create passes mode 0; a failure from d yields null after the stack trace is
     * printed.
     */
    public static ScoreLabel create(int mode, String template, int start, int end, float duration) {
        ScoreLabel action = null;
        try {
            action = (ScoreLabel) com.badlogic.gdx.utils.b.b.d(ScoreLabel.class);
            action.template = template;
            action.a(start);
            action.b(end);
            action.c(duration);
            action.mode = mode;
        } catch (com.badlogic.gdx.utils.b.e ex) {
            ex.printStackTrace();
        }
        return action;
    }

    @Override
    protected void a_(float percent) {
        super.a_(percent);

        if (b_3 instanceof com.badlogic.gdx.f.a.b.c) {
            ((com.badlogic.gdx.f.a.b.c) b_3).a(GameServices.format(template, e()));
            // Mode 0 splits at zero: e() of 0 or more gives colour c, a negative value gives z.
            // Mode 1 steps through 20, 10 and 5, so 12 gives s and 3 gives z; any other mode keeps
            // the current colour.
            if (0 == mode) {
                ((com.badlogic.gdx.f.a.b.c) b_3).a(e() >= 0 ? com.badlogic.gdx.graphics.b.c : com.badlogic.gdx.graphics.b.z);
            } else if (1 == mode) {
                ((com.badlogic.gdx.f.a.b.c) b_3).a(e() >= 20 ? accentColor
                        : (e() >= 10 ? com.badlogic.gdx.graphics.b.s
                        : (e() >= 5 ? com.badlogic.gdx.graphics.b.v : com.badlogic.gdx.graphics.b.z)));
            }
        }
    }
}
