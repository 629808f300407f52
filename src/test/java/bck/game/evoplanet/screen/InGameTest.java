/*
 * Plays single turns of a started game through GameHarness to check the in-game rules: buying new
 * hand tiles, when the alien comes and what tapping it pays, the help pages, the home button, and
 * how a full planet or empty energy ends the game. The game's dice are the static ai.random. Tests
 * swap in a generator whose nextFloat is always 0, and the AfterEach hook restores a normal one.
 * Cells are picked by the sum of their vertex z values. State that would take long play to reach
 * is written to the screen's fields directly.
 */
package bck.game.evoplanet.screen;

import static bck.game.evoplanet.screen.GameHarness.find;
import static org.junit.jupiter.api.Assertions.*;

import app.screen.ScreenManager;
import app.screen.transition.SwipeTransition;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.aa;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.ai;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InGameTest {
    GameHarness g;

    @AfterEach
    void fairDice() { ai.random = new Random(); }

    /**
     * Only nextFloat is fixed at 0; the other draws of Random still vary.
     */
    static void alwaysYes() { ai.random = new Random() { public float nextFloat() { return 0; } }; }

    GameScreen play(Consumer<aa> prefs) throws Exception {
        // A best score of 1234 makes play() go through the shop; the caller's settings are added
        // to the same profile.
        g = GameHarness.start(ApplicationType.Desktop, p -> prefs.accept(p.putInteger("MaxScore", 1234)));
        return g.play();
    }

    /**
     * Returns the text of the first direct Label child whose text begins with start, or null;
     * refresh and help texts are found by their first characters.
     */
    static String text(Group group, String start) {
        for (Actor a : group.getChildren())
            if (a instanceof Label && ((Label) a).getText().toString().startsWith(start)) return ((Label) a).getText().toString();
        return null;
    }

    /**
     * Writes value into a declared field, private or not, when value is not null, then returns the
     * field's value; passing null makes it a plain read.
     */
    static Object field(Object o, Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        if (value != null) f.set(o, value);
        return f.get(o);
    }

    /** Taps the frontmost empty cell of the planet and lets the turn play out. */
    Triangle place(GameScreen s) {
        Triangle best = null;
        float bz = 0;
        // The three z coordinates summed serve as a depth key; only empty cells (level 0) with a
        // sum above 0 qualify, and if none does, best stays null.
        for (Triangle t : (List<Triangle>) s.board.getCells()) {
            float z = t.vertices[0].c + t.vertices[1].c + t.vertices[2].c;
            if (t.level == 0 && z > bz) { best = t; bz = z; }
        }
        int[] at = GameHarness.window(s, best);
        g.touchDown(at);
        g.touchUp(at);
        // Two seconds let the placement's animations and the end of the turn settle before the
        // test looks.
        g.step(2);
        return best;
    }

    /**
     * With 40 gold, the first refresh is free and changes the type of all four hand tiles, and
     * each image shows the matching region. The price then reads 50, more than the 40 held, so the
     * second tap plays the refusal sound, keeps the hand and leaves the gold at 40.
     */
    @Test
    void refreshIsFreeFirstGivesNewTilesThenRefusesWithoutGold() throws Exception {
        GameScreen s = play(p -> p.putInteger("CoinNum", 40));
        assertEquals("   FREE(1)", text(s.refreshGroup, " "));
        int[][] before = { s.handTiles[0].clone(), s.handTiles[1].clone(), s.handTiles[2].clone(), s.handTiles[3].clone() };
        Actor buy = find(s.mainGroup, RefreshClickListener.class);
        g.tap(buy);
        // 0.6 s covers the slot images shrinking and growing back, since TileImageUpdater sets the
        // new regions while they are shrunk.
        g.step(0.6f);
        for (int i = 0; i < 4; i++) {
            assertNotEquals(before[i][0], s.handTiles[i][0]);
            String region = ((AtlasRegion) ((k) s.tileImages[i].getDrawable()).getRegion()).name;
            assertTrue(region.endsWith("/t" + s.handTiles[i][0] + s.handTiles[i][1]), region);
        }
        assertEquals("50", text(s.refreshGroup, "5"));
        int refused = GameHarness.plays("sound/disable.mp3");
        int[] kept = s.handTiles[0].clone();
        g.tap(buy);
        g.step(0.6f);
        assertEquals(refused + 1, GameHarness.plays("sound/disable.mp3"));
        assertArrayEquals(kept, s.handTiles[0]);
        assertEquals(40, s.gold);
    }

    /**
     * Three buys from 500 gold cost 0, 50 and 100, leaving 350, and the next price shown is 200.
     */
    @Test
    void refreshPriceDoublesAfterEachPurchase() throws Exception {
        GameScreen s = play(p -> p.putInteger("CoinNum", 500));
        Actor buy = find(s.mainGroup, RefreshClickListener.class);
        for (int n = 0; n < 3; n++) { g.tap(buy); g.step(0.6f); }
        assertEquals(350, s.gold);
        assertEquals("200", text(s.refreshGroup, "2"));
    }

    @Test
    void alienComesOnlyAfterItsTileCount() throws Exception {
        GameScreen s = play(p -> {});
        // The first alien is due after 25 to 30 used tiles.
        assertTrue(s.nextAlienAt >= 25 && s.nextAlienAt <= 30, "" + s.nextAlienAt);
        alwaysYes();
        // Two placements short of the due count: the first leaves no alien, and the second reaches
        // the count and, with every roll at 0, spawns one.
        s.usedTileCount = s.nextAlienAt - 2; // 23+ placements by hand would be long
        place(s);
        assertNull(s.alienImage);
        place(s);
        assertNotNull(s.alienImage);
    }

    /**
     * One placement reaches the due count, and a normal generator comes back before the tap. A
     * tapped alien must add 50 gold, play levelup once, disappear, and set the next alien 20 to 25
     * tiles later.
     */
    @Test
    void tappedAlienPaysAndSetsTheNextOne() throws Exception {
        GameScreen s = play(p -> {});
        alwaysYes(); // the 20% spawn chance and the coin/energy pick
        s.usedTileCount = s.nextAlienAt - 1;
        place(s);
        ai.random = new Random();
        g.step(1);
        int gold = s.gold, sounds = GameHarness.plays("sound/levelup.mp3");
        g.tap(s.alienImage);
        assertEquals(gold + 50, s.gold);
        assertEquals(sounds + 1, GameHarness.plays("sound/levelup.mp3"));
        assertNull(s.alienImage);
        int wait = s.nextAlienAt - s.usedTileCount;
        assertTrue(wait >= 20 && wait <= 25, "" + wait);
    }

    /**
     * A profile without a best score goes from the menu straight into a first game with the help
     * open, here in language 1. While the help shows, mainGroup.h() is false, and it turns true
     * once page five is passed; the help button opens the help again and sets it back to false.
     */
    @Test
    void helpShowsItselfInAFirstGameAndStepsThroughFivePages() throws Exception {
        g = GameHarness.start(ApplicationType.Desktop, p -> p.putInteger("LanguageType", 1));
        g.tap(((MainMenuScreen) g.screen()).mainGroup);
        g.step(4);
        GameScreen s = (GameScreen) g.screen();
        Actor next = find(s.stage.getRoot(), TutorialStepListener.class);
        assertEquals("下一步 (1/5)", text(next.getParent(), "下一步"));
        // Four taps move the counter from 1/5 to 5/5, with 0.6 s per page so that each change
        // finishes.
        for (int n = 0; n < 4; n++) { g.tap(next); g.step(0.6f); }
        assertEquals("下一步 (5/5)", text(next.getParent(), "下一步"));
        assertFalse(s.mainGroup.h());
        g.tap(next);
        g.step(0.6f);
        assertNull(find(s.stage.getRoot(), TutorialStepListener.class));
        assertTrue(s.mainGroup.h());
        g.tap(find(s.mainGroup, HowToPlayListener.class));
        assertNotNull(find(s.stage.getRoot(), TutorialStepListener.class));
        assertFalse(s.mainGroup.h());
    }

    /**
     * Touch down on the home button must already start a swipe transition, and one second later a
     * new MainMenuScreen is current.
     */
    @Test
    void homeSwipesBackToANewMainMenu() throws Exception {
        GameScreen s = play(p -> {});
        Actor home = find(s.mainGroup, ToMainMenuListener.class);
        g.touchDown(GameHarness.window(home, home.m() / 2, home.n() / 2)); // input is off from here
        assertInstanceOf(SwipeTransition.class, field(g.screen().game, ScreenManager.class, "transition", null));
        g.step(1);
        assertInstanceOf(MainMenuScreen.class, g.screen());
    }

    /** Fills every cell but the frontmost empty one with tiles that cannot merge with the hand. */
    static void fillPlanet(GameScreen s) {
        Triangle keep = null;
        float bz = 0;
        // Takes the highest z sum over all cells, empty or not, and leaves only that cell
        // untouched, so place() can only tap it.
        for (Triangle t : (List<Triangle>) s.board.getCells()) {
            float z = t.vertices[0].c + t.vertices[1].c + t.vertices[2].c;
            if (z > bz) { keep = t; bz = z; }
        }
        for (Triangle t : (List<Triangle>) s.board.getCells()) if (t != keep) { t.level = 3; t.value = 4; }
    }

    /**
     * With one energy and one empty cell, the placement fills the planet; the full-planet dialog
     * must come instead of the energy offer, the game is not over yet, and closing that dialog
     * ends it.
     */
    @Test
    void fullPlanetComesBeforeEmptyEnergyAndItsNoEndsTheGame() throws Exception {
        GameScreen s = play(p -> {});
        fillPlanet(s); // setting the board and energy directly: filling them by play is long and random
        s.energy = 1;
        place(s);
        assertNull(find(s.stage.getRoot(), ResumeClickListener.class));
        assertFalse(s.gameOver);
        g.tap(find(s.stage.getRoot(), CloseClickListener.class));
        assertTrue(s.gameOver);
    }

    /**
     * Without a full planet, the last energy brings the offer, and the game waits for an answer
     * before it ends.
     */
    @Test
    void emptyEnergyOffersAStarAndItsNoEndsTheGame() throws Exception {
        GameScreen s = play(p -> {});
        s.energy = 1;
        place(s);
        assertFalse(s.gameOver);
        g.tap(find(s.stage.getRoot(), ResumeClickListener.class));
        assertTrue(s.gameOver);
    }

    /**
     * With energyStars at 0 there is no offer, and the placement itself ends the game.
     */
    @Test
    void withoutStarsEmptyEnergyEndsTheGame() throws Exception {
        GameScreen s = play(p -> {});
        field(s, GameScreen.class, "energyStars", 0);
        s.energy = 1;
        place(s);
        assertNull(find(s.stage.getRoot(), ResumeClickListener.class));
        assertTrue(s.gameOver);
    }
}
