/*
 * Drives whole games through GameHarness to check what happens when a game ends: the best score,
 * gold and board written to the evoplanet.prefs profile, the result popup counting up its figures,
 * and the shop and next game that follow. Each test starts a profile with a best score, so a tap
 * on the menu opens the shop. It then starts a game from the shop, places one tile on the last
 * energy and declines the energy offer. Helpers read back labels, saved prefs and planet cells so
 * that the board on screen can be compared with the board saved.
 */
package bck.game.evoplanet.screen;

import static bck.game.evoplanet.screen.GameHarness.find;
import static org.junit.jupiter.api.Assertions.*;

import app.core.GameData;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.aa;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class GameOverTest {
    /**
     * Window pixels (y down) handed straight to the input processor; both share a row, with RIGHT
     * 100 pixels to the right of MID.
     */
    static final int[] MID = {225, 400}, RIGHT = {325, 400};


    /**
     * Joins the text of each direct Label child, each followed by '|', so a popup's rows can be
     * matched as one string; other children are skipped, and a group with no labels gives an empty
     * string.
     */
    static String texts(Actor group) {
        StringBuilder b = new StringBuilder();
        for (Actor a : ((Group) group).getChildren()) if (a instanceof Label) b.append(((Label) a).getText()).append('|');
        return b.toString();
    }

    /**
     * Reads from a fresh view of the profile file; -1 marks a missing key, so a slot with neither
     * key comes out as -11 in saved().
     */
    static int pref(String key) {
        return new aa("evoplanet.prefs").getInteger(key, -1);
    }

    /**
     * Encodes each cell as level * 10 + value in the board's cell order; for example, level 2 with
     * value 4 gives 24, so the list can be compared with saved().
     */
    static List<Integer> board(ShopScreen s) {
        List<Integer> l = new ArrayList<>();
        for (Object o : s.board.getCells()) l.add(((Triangle) o).level * 10 + ((Triangle) o).value);
        return l;
    }

    /**
     * Encodes the 20 saved slots the same way, slot 1 first, from the paired 3A-TileType and
     * 3A-TileNumber keys.
     */
    static List<Integer> saved() {
        List<Integer> l = new ArrayList<>();
        for (int i = 1; i <= 20; i++) l.add(pref("3A-TileType" + i) * 10 + pref("3A-TileNumber" + i));
        return l;
    }

    /** A profile with a best score, at the menu, with the shop opened by a tap on the background. */
    static GameHarness shop(int maxScore) throws Exception {
        // A best score above 0 sends the tap on the menu to the shop instead of straight into a
        // game; language 0 gives the English texts matched below.
        GameHarness game = GameHarness.start(ApplicationType.Desktop, p -> p.putInteger("MaxScore", maxScore).putInteger("LanguageType", 0));
        game.touchDown(MID);
        game.touchUp(MID);
        game.step(1);
        return game;
    }

    /** One tile placed at the point with 1 energy left (set: 60 turns would be long), then NO to the energy offer. */
    static Actor end(GameHarness game, GameScreen g, int[] at) throws Exception {
        // One energy left means the single placement below uses it up and brings the energy offer.
        g.energy = 1;
        game.touchDown(at);
        game.touchUp(at);
        game.step(1);
        // Declining must set gameOver at once; the actor returned is the one carrying
        // RewardPopupListener, which the tests tap to skip or leave the results.
        game.tap(find(g.stage.getRoot(), ResumeClickListener.class));
        assertTrue(g.gameOver);
        return find(g.stage.getRoot(), RewardPopupListener.class);
    }

    /**
     * With a best score of 1, a game scoring 5 becomes the new best, the saved board matches the
     * planet cell for cell, and the results count up over about twelve seconds before the gold
     * label and restart control appear.
     */
    @Test
    void gameOverSavesBestScoreTilesAndGoldWithBonusAndCountsUp() throws Exception {
        GameHarness game = shop(1);
        GameScreen g = game.startFromShop();
        Actor result = end(game, g, MID);
        assertEquals(5, pref("MaxScore"));
        assertEquals(501, pref("CoinNum")); // 500 + 1 used tile * 0.75 * 2 off Android
        assertEquals(board(g), saved());
        // Makes sure cell 0 holds a tile, so the equality above is not just two empty first cells.
        assertNotEquals(0, saved().get(0));
        // Five seconds in, the rows up to Level 4 Tile have their figures, Extra Gold still reads
        // 0, and resultsShown stays false until the count ends.
        game.step(5);
        assertTrue(texts(result).contains("Game Play|5|Used Tile|1|Special Tile|0|Level 4 Tile|0|Extra Gold|0|"), texts(result));
        assertFalse(g.resultsShown);
        // The coin sound count is taken before the last row lands, so exactly one more play can be
        // checked.
        int coins = GameHarness.plays("sound/coin5.mp3");
        game.step(7);
        assertTrue(texts(result).endsWith("Level 4 Tile|0|Extra Gold|1|"), texts(result));
        assertTrue(g.resultsShown);
        assertEquals("501", g.goldLabel.getText().toString());
        assertEquals(coins + 1, GameHarness.plays("sound/coin5.mp3"));
        assertNotNull(find(g.stage.getRoot(), RestartListener.class));
    }

    @Test
    void bestScoreIsKeptWhenALowerScoreEndsAGame() throws Exception {
        GameHarness game = shop(1000);
        end(game, game.startFromShop(), MID);
        assertEquals(1000, pref("MaxScore"));
        assertEquals(1000, GameData.maxScore);
    }

    /**
     * A tap at five seconds jumps to the Final Result texts asserted here and shows the restart
     * control at once; ten more seconds must not pay again, so both the label and the saved
     * CoinNum stay at 501.
     */
    @Test
    void aTapDuringTheCountUpShowsTheFinalFiguresOnce() throws Exception {
        GameHarness game = shop(1);
        GameScreen g = game.startFromShop();
        Actor result = end(game, g, MID);
        game.step(5);
        game.tap(result);
        assertEquals("Final Result|Game Play|0|Used Tile|0|Special Tile|0|Level 4 Tile|0|Extra Gold|1|", texts(result));
        assertTrue(g.resultsShown);
        assertNotNull(find(g.stage.getRoot(), RestartListener.class));
        game.step(10);
        assertEquals("501", g.goldLabel.getText().toString());
        assertEquals(501, pref("CoinNum"));
    }

    /**
     * Three rounds of ending, skipping and leaving: the first tap skips the count, and the second
     * tap a second later opens the shop popup on the same GameScreen. System.out is captured
     * because a shown interstitial is detected by its printed name.
     */
    @Test
    void theNextTapOpensTheShopAndStartAGameWithAnAdEveryThirdTime() throws Exception {
        GameHarness game = shop(1);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        List<Integer> ads = new ArrayList<>();
        try {
            GameScreen g = game.startFromShop();
            for (int round = 0; round < 3; round++) {
                Actor result = end(game, g, RIGHT);
                game.tap(result);
                game.step(1); // the coins fly
                game.tap(result);
                assertTrue(g.showingPopup);
                assertSame(g, game.screen());
                // Splitting gives one more piece than there are matches, hence the -1; the log
                // keeps growing, so the expected 1, 1, 1 means one ad by the end of round one and
                // none in the next two.
                ads.add(log.toString().split("showInterstitialAd").length - 1);
                game.step(1);
                // Before the next game starts, slot 5 must be saved with a tile and the whole
                // saved board must equal the board on screen.
                assertNotEquals(0, saved().get(4));
                assertEquals(saved(), board(g));
                GameScreen next = game.startFromShop();
                assertNotSame(g, next);
                assertFalse(next.gameOver);
                g = next;
            }
        } finally {
            // Puts the real output back even when an assertion fails, so later tests print
            // normally.
            System.setOut(out);
        }
        assertEquals(List.of(1, 1, 1), ads);
    }

    /**
     * Flips sound, music and language on the menu's background layer, plays one game, then
     * restarts on the same profile; every setting, the 501 gold, the best score of 5 and the
     * planet must be read back from the file.
     */
    @Test
    void coinsBestScoreSettingsAndBoardAreKeptForTheNextStart() throws Exception {
        GameHarness game = GameHarness.start(ApplicationType.Desktop, p -> p.putInteger("MaxScore", 1).putInteger("LanguageType", 0));
        assertEquals(500, GameData.coinNum);
        ShopScreen menu = (ShopScreen) game.screen();
        for (Class<?> c : List.of(AudioToggleListener.class, MusicToggleListener.class, LanguageToggleListener.class))
            game.tap(find(menu.background.getRoot(), c));
        game.touchDown(MID);
        game.touchUp(MID);
        game.step(1);
        GameScreen g = game.startFromShop();
        game.tap(end(game, g, RIGHT));
        List<Integer> board = board(g);
        // The tile went in at RIGHT, so cell 0 is still empty.
        assertEquals(0, board.get(0));
        menu = (ShopScreen) GameHarness.restart(ApplicationType.Desktop).screen();
        assertFalse(GameData.soundEnabled);
        assertFalse(GameData.musicEnabled);
        assertEquals(1, GameData.languageType);
        assertEquals(501, GameData.coinNum);
        assertEquals(5, GameData.maxScore);
        assertEquals(board, board(menu));
    }
}
