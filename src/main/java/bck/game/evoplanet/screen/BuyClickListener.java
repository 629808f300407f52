/*
 * Pays for the shop selection when the buy button is touched. The prices of all selected items are
 * subtracted from the screen's gold. If the result is not negative, the new balance is stored, the
 * dialog and main group stop taking touches, and the dialog slides off to the left. A BuyRunnable
 * then starts the game. If the gold falls short, a disable sound plays, and on Android a rewarded
 * video is loaded and a watch-video dialog is built.
 */
package bck.game.evoplanet.screen;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Pays for the selected items and slides the shop out before starting the game.
 * Without enough gold a rewarded video may be offered instead.
 */
class BuyClickListener extends InputListener {
    final ShopScreen screen;
    private final Group dialog;
    private final Image target;

    BuyClickListener(ShopScreen screen, Group dialog, Image target) {
        super();
        this.screen = screen;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // For example, gold 500 with selected items priced 200 and 300 leaves 0, which passes the
        // check below.
        int remaining = screen.gold;
        for (int i = 0; i < screen.itemSelected.length; i++)
            if (screen.itemSelected[i]) remaining -= screen.itemPrices[i];

        // Exactly enough gold (0 remaining) is accepted.
        if (remaining >= 0) {

            GameServices.playSound("sound/ui.mp3");
            // The new balance is stored before any animation starts, so the gold is already spent
            // by the time the game begins.
            GameData.getInstance().setCoinNum(remaining);
            screen.goldPanel.a();
            screen.goldIcon.a();
            screen.goldLabel.a();

            // Both groups stop taking touches, so a second tap during the slide cannot pay again.
            dialog.a(Touchable.disabled);
            screen.mainGroup.a(Touchable.disabled);
            target.a(
                    Actions.a(
                            Actions.a(.5f),
                            Actions.b())
            );

            // The dialog moves by minus the base width over 0.5 seconds. BuyRunnable is queued
            // after the move, so the game starts once the slide ends.
            dialog.a(
                    Actions.a(
                            Actions.b(-Resolution.baseWidth, 0, .5f, Interpolation.L),
                            Actions.a(new BuyRunnable(this))
                    ));

        } else {

            GameServices.playSound("sound/disable.mp3");
            // Off Android, a shortfall only plays the disable sound.
            if (ShopScreen.isAndroid) {
                GameServices.loadRewardedVideo();
                screen.buildWatchVideoDialog();
            }
        }

        event.a();
        return true;
    }
}
