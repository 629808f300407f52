package bck.game.evoplanet.screen;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Toggles the selection of an item and refreshes the shop's prices and gold display. */
class ToggleClickListener extends InputListener {
    final ShopScreen screen;
    private final int index;
    private final Image itemImage;

    ToggleClickListener(ShopScreen screen, int index, Image itemImage) {
        super();
        this.screen = screen;
        this.index = index;
        this.itemImage = itemImage;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

        // Remaining gold after every selected item is paid for; may become negative.
        int remaining = screen.gold;
        screen.itemSelected[index] = !screen.itemSelected[index];
        GameServices.playSound("sound/ui.mp3");
        screen.titleLabel.a(screen.itemSelected[index] ?
                ShopScreen.itemNames[GameData.languageType][index] : ShopScreen.shopTitles[GameData.languageType]);
        screen.questionLabel.a(screen.itemSelected[index] ?
                ShopScreen.itemDescriptions[GameData.languageType][index] : ShopScreen.questionTexts[GameData.languageType]);

        // Recomputed over every item, so the total stays right whatever order items are toggled
        // in.
        for (int i = 0; i < screen.itemSelected.length; i++)
            if (screen.itemSelected[i]) remaining -= screen.itemPrices[i];

        for (int i = 0; i < screen.itemSelected.length; i++) {

            // Item i is locked until maxScore reaches i * unlockStep; for example item 2 needs 3600 and
            // is greyed below it.
            if (GameData.maxScore < i * screen.unlockStep) {
                screen.priceLabels[i].a(new Color(.55f, .55f, .55f, 1));
            } else {

                if (!screen.itemSelected[i]) {
                    // An unselected item turns red if its price is above what is left; a selected
                    // one turns red only when the total is overspent.
                    screen.priceLabels[i].a(remaining < screen.itemPrices[i] ?
                        new Color(1f, .25f, .25f, 1) : new Color(.5f, .5f, 1f, 1));
                } else screen.priceLabels[i].a(remaining < 0 ?
                        new Color(1f, .25f, .25f, 1) : new Color(.5f, .5f, 1f, 1));
            }
        }

        screen.goldLabel.a(remaining + "");
        GameServices.sizeToText(screen.goldLabel);
        // Placed after sizing, centred 20 units left of mid-width, at the gold panel's height.
        screen.goldLabel.a(Resolution.baseWidth * .5f - 20, screen.goldPanel.b(1), 1);
        screen.goldLabel.a(remaining < 0 ? Color.z : Color.c);
        itemImage.a(screen.itemSelected[index] ? new Color(.75f, 1, .5f, 1) : Color.c);
        event.a();
        return true;
    }
}
