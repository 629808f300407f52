/*
 * Refreshes the shop's confirmation label if one is present. When a rewarded video is ready it
 * shows YES in the current language; otherwise it shows a loading text with a half-second color
 * pulse.
 */
package bck.game.evoplanet.screen;

import app.core.GameData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Resets the color and text of the shop screen's confirmation label. */
class LabelRefresher implements Runnable {
    final ShopScreen screen;

    LabelRefresher(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        // PanelHideListener sets yesLabel to null when the prompt closes, so this does nothing
        // then.
        if (screen.yesLabel != null) {
            screen.yesLabel.c();
            screen.yesLabel.a(Color.f);
            if (ShopScreen.rewardedVideoReady) {
                screen.yesLabel.a(GameData.languageType == 0 ? "YES" : "是");
            } else {
                screen.yesLabel.a(screen.loadingTexts[GameData.languageType]);
                screen.yesLabel.a(
                        Actions.a(Actions.a(Actions.a(Color.e, .5f),
                                Actions.a(Color.f, .5f))));
            }
        }

    }
}
