package bck.game.evoplanet.screen;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Toggles the selection of a tile and refreshes the shop's prices and gold display. */
class ToggleClickListener extends InputListener {
    final ShopScreen screen;
    private final int index;
    private final Image label;

    ToggleClickListener(ShopScreen screen, int index, Image label) {
        super();
        this.screen = screen;
        this.index = index;
        this.label = label;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

        // Remaining gold after every selected tile is paid for; may become negative.
        int cost = screen.gold;
        screen.tileUnlocked[index] = !screen.tileUnlocked[index];
        GameServices.playSound("sound/ui.mp3");
        screen.titleLabel.a(screen.tileUnlocked[index] ?
                ShopScreen.tileNames[GameData.languageType][index] : ShopScreen.shopTitles[GameData.languageType]);
        screen.questionLabel.a(screen.tileUnlocked[index] ?
                ShopScreen.tileDescriptions[GameData.languageType][index] : ShopScreen.questionTexts[GameData.languageType]);

        // Recomputed over every tile, so the total stays right whatever order tiles are toggled
        // in.
        for (int i = 0; i < screen.tileUnlocked.length; i++)
            if (screen.tileUnlocked[i]) cost -= screen.tilePrices[i];

        for (int i = 0; i < screen.tileUnlocked.length; i++) {

            // Tile i is locked until maxScore reaches i * 1800; for example tile 2 needs 3600 and
            // is greyed below it.
            if (GameData.maxScore < i * 1800) {
                screen.priceLabels[i].a(new Color(.55f, .55f, .55f, 1));
            } else {

                if (!screen.tileUnlocked[i]) {
                    // An unselected tile turns red if its price is above what is left; a selected
                    // one turns red only when the total is overspent.
                    screen.priceLabels[i].a(cost < screen.tilePrices[i] ?
                        new Color(1f, .25f, .25f, 1) : new Color(.5f, .5f, 1f, 1));
                } else screen.priceLabels[i].a(cost < 0 ?
                        new Color(1f, .25f, .25f, 1) : new Color(.5f, .5f, 1f, 1));
            }
        }

        screen.goldLabel.a(cost + "");
        GameServices.sizeToText(screen.goldLabel);
        // Placed after sizing, centred 20 units left of mid-width, at the gold panel's height.
        screen.goldLabel.a(Resolution.baseWidth * .5f - 20, screen.goldPanel.b(1), 1);
        screen.goldLabel.a(cost < 0 ? Color.z : Color.c);
        label.a(screen.tileUnlocked[index] ? new Color(.75f, 1, .5f, 1) : Color.c);
        event.a();
        return true;
    }
}
