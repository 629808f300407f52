package bck.game.evoplanet.screen;

import static org.junit.jupiter.api.Assertions.*;

import app.core.GameData;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.jupiter.api.Test;

class ItemShopTest {
    /**
     * The two price-label colours that the first test expects, compared as strings like every
     * colour in these tests.
     */
    static final String RED = new b(1, .25f, .25f, 1).toString(), BLUE = new b(.5f, .5f, 1, 1).toString();

    /** A profile with this best score, gold and language; a tap on the menu background, then the shop settles. */
    static GameHarness shop(ApplicationType type, int best, int gold, int lang) throws Exception {
        // After the tap on the menu, 1.5 s lets the shop settle before any plate is hit.
        GameHarness game = GameHarness.start(type, p -> p.putInteger("MaxScore", best).putInteger("CoinNum", gold).putInteger("LanguageType", lang));
        game.tap(((MainMenuScreen) game.screen()).mainGroup);
        game.step(1.5f);
        return game;
    }

    static Group layer(GameHarness game) throws Exception {
        // Child 1 of the stage root is the layer that holds the plates and START.
        return (Group) ((ShopScreen) game.screen()).stage.getRoot().getChildren().get(1);
    }

    /** The plate of item i (-1: START) where the shop shows it. */
    static Actor plate(GameHarness game, int i) throws Exception {
        // Plates sit on a grid three wide in the layer's coordinates: column i % 3 at x 200, 450
        // or 700, and row i / 3 at y 770 or 470; START is at 450, 250. For example, item 5 is hit
        // at 700, 470.
        return i < 0 ? layer(game).hit(450, 250, true) : layer(game).hit(450 + (i % 3 - 1) * 250, 770 - i / 3 * 300, true);
    }

    static String text(Actor label) {
        return ((com.badlogic.gdx.scenes.scene2d.ui.Label) label).getText().toString();
    }

    /**
     * Reads a private int field of a GameScreen by name.
     */
    static int field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    /**
     * With 400 gold, choosing item 1 shows its language-1 name and description and leaves 150.
     * Adding item 0 drives the remainder to -50 in a different colour. Dropping item 1 brings back
     * the shop title and question and 200, so item 1 costs 250 and item 0 costs 200.
     */
    @Test
    void choosingAndDroppingItemsUpdatesTextsGoldAndPrices() throws Exception {
        GameHarness game = shop(ApplicationType.Desktop, 1800, 400, 1);
        ShopScreen s = (ShopScreen) game.screen();
        game.tap(plate(game, 1));
        assertTrue(s.itemSelected[1]);
        assertEquals(ShopScreen.itemNames[1][1], text(s.titleLabel));
        assertEquals(ShopScreen.itemDescriptions[1][1], text(s.questionLabel));
        assertEquals("150", text(s.goldLabel));
        assertEquals(RED, s.priceLabels[0].w().toString());
        assertEquals(BLUE, s.priceLabels[1].w().toString());
        assertEquals(new b(.75f, 1, .5f, 1).toString(), plate(game, 1).w().toString());
        game.tap(plate(game, 0));
        assertEquals("-50", text(s.goldLabel));
        assertEquals(b.z.toString(), s.goldLabel.w().toString());
        assertEquals(RED, s.priceLabels[1].w().toString());
        game.tap(plate(game, 1));
        assertFalse(s.itemSelected[1]);
        assertEquals(ShopScreen.shopTitles[1], text(s.titleLabel));
        assertEquals(ShopScreen.questionTexts[1], text(s.questionLabel));
        assertEquals("200", text(s.goldLabel));
        assertEquals(b.c.toString(), s.goldLabel.w().toString());
        assertEquals(BLUE, s.priceLabels[0].w().toString());
    }

    /**
     * A best score of 1799 keeps item 1 locked behind a Reach 1800 label. A tap lowers the plate
     * colour's J below 1, plays the refusal sound, and neither selects the item nor charges for
     * it; half a second later the colour is back to normal.
     */
    @Test
    void aLockedItemFlashesRefusesAndCannotBeChosen() throws Exception {
        GameHarness game = shop(ApplicationType.Desktop, 1799, 5000, 0);
        ShopScreen s = (ShopScreen) game.screen();
        assertEquals("Reach 1800\nto UNLOCK", text(s.priceLabels[1]));
        int refusals = GameHarness.plays("sound/disable.mp3");
        Actor plate = plate(game, 1);
        game.tap(plate);
        assertTrue(plate.w().J < 1, plate.w().toString());
        assertEquals(refusals + 1, GameHarness.plays("sound/disable.mp3"));
        assertFalse(s.itemSelected[1]);
        assertEquals("5000", text(s.goldLabel));
        game.step(.5f);
        assertEquals(b.c.toString(), plate.w().toString());
    }

    /**
     * Items 1, 3 and 5 cost exactly 1150 here. START takes the gold to 0 at once and slides the
     * layer 900 to the left within 0.6 s. Two seconds later the game starts with five hand slots,
     * freeCount 3 and two stars each for removing and energy, and a restart shows the 0 was saved.
     */
    @Test
    void startWithExactlyEnoughGoldPaysAndStartsTheGameWithTheItems() throws Exception {
        GameHarness game = shop(ApplicationType.Desktop, 9000, 1150, 0);
        for (int i : new int[] { 1, 3, 5 }) game.tap(plate(game, i));
        Group layer = layer(game);
        float x = layer.k();
        game.tap(plate(game, -1));
        assertEquals(0, GameData.coinNum);
        game.step(.6f);
        assertEquals(x - 900, layer.k(), 1);
        game.step(2f);
        GameScreen g = assertInstanceOf(GameScreen.class, game.screen());
        assertEquals(5, g.handTiles.length);
        assertEquals(3, g.freeCount);
        assertEquals(2, field(g, "removeStars"));
        assertEquals(2, field(g, "energyStars"));
        GameHarness.restart(ApplicationType.Desktop);
        assertEquals(0, GameData.coinNum);
    }

    /**
     * 449 gold is 1 short of 200 + 250, so START only refuses: nothing is charged, the menu stays
     * current, and its root keeps two children with no dialog added.
     */
    @Test
    void startWithoutEnoughGoldOnlyRefuses() throws Exception {
        GameHarness game = shop(ApplicationType.Desktop, 1800, 449, 0);
        game.tap(plate(game, 0));
        game.tap(plate(game, 1));
        int refusals = GameHarness.plays("sound/disable.mp3");
        game.tap(plate(game, -1));
        game.step(2.5f);
        assertEquals(refusals + 1, GameHarness.plays("sound/disable.mp3"));
        assertInstanceOf(MainMenuScreen.class, game.screen());
        assertEquals(449, GameData.coinNum);
        assertEquals(2, ((ShopScreen) game.screen()).stage.getRoot().getChildren().size());
    }
}
