/*
 * ScreenManager passes elapsed time divided by getDuration as alpha, rising from 0 toward 1.
 */
package app.screen.transition;

import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.u;

public interface Transition {
    float getDuration();

    void render(z batch, u current, u next, float alpha);
}
