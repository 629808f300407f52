/*
 * Tests the main menu. The music, sound and language buttons change GameData, their own image or
 * text and the saved prefs, and a restart reads them back. A tap on empty space starts a first
 * game or opens the shop, and the store badge prints an openURI line. The planet shows the saved
 * board, and taps in the first half second are ignored. Buttons are found by their position among
 * mainGroup's children.
 */
package bck.game.evoplanet.screen;

import static com.badlogic.gdx.Application.ApplicationType.Desktop;
import static org.junit.jupiter.api.Assertions.*;

import app.core.GameData;
import com.badlogic.gdx.aa;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class MainMenuTest {
    /**
     * Fails the test unless the current screen is the menu, then returns it.
     */
    private static MainMenuScreen menu(GameHarness g) throws Exception { return assertInstanceOf(MainMenuScreen.class, g.screen()); }
    // the buttons are the last three actors of mainGroup: music, sound, language
    private static Actor button(MainMenuScreen m, int i) { List<Actor> c = m.mainGroup.getChildren(); return c.get(c.size() - 3 + i); }
    /**
     * True only when the button's region is the very object the atlas gives for that name.
     */
    private static boolean shows(MainMenuScreen m, int i, String region) { return ((k) ((Image) button(m, i)).getDrawable()).getRegion() == m.atlas.a(region); }
    private static aa prefs() { return new aa("evoplanet.prefs"); }
    /**
     * A tap at a window pixel followed by one frame, for points that have no actor to aim at.
     */
    private static void tapAt(GameHarness g, int[] at) { g.touchDown(at); g.touchUp(at); g.step(1 / 60f); }
    /**
     * The window pixel over the main group's centre, used as empty menu space.
     */
    private static int[] empty(MainMenuScreen m) { return GameHarness.window(m.mainGroup, m.mainGroup.m() / 2, m.mainGroup.n() / 2); }

    /**
     * Turning sound off must not play the ui sound for that tap. After a restart the off state and
     * its image come back, and turning sound on plays ui exactly once; the count is 1 because the
     * restart clears the Assets instance and loads new clips.
     */
    @Test
    void soundButtonFlipsSavesSilencesAndIsReadBack() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> {});
        int ui = GameHarness.plays("sound/ui.mp3");
        g.tap(button(menu(g), 1));
        assertFalse(GameData.soundEnabled);
        assertTrue(shows(menu(g), 1, "ui/audioOff"));
        assertFalse(prefs().getBoolean("SoundEnable", true));
        assertEquals(ui, GameHarness.plays("sound/ui.mp3"));
        g = GameHarness.restart(Desktop);
        assertFalse(GameData.soundEnabled);
        assertTrue(shows(menu(g), 1, "ui/audioOff"));
        g.tap(button(menu(g), 1));
        assertTrue(shows(menu(g), 1, "ui/audioOn"));
        assertTrue(prefs().getBoolean("SoundEnable", false));
        assertEquals(1, GameHarness.plays("sound/ui.mp3"));
    }

    /**
     * Music plays on the menu; turning it off stops it and is saved, the restarted menu stays
     * silent, and turning it on starts it again.
     */
    @Test
    void musicButtonFlipsSavesPausesAndIsReadBack() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> {});
        assertTrue(menu(g).music.isPlaying());
        g.tap(button(menu(g), 0));
        assertFalse(GameData.musicEnabled);
        assertTrue(shows(menu(g), 0, "ui/musicOff"));
        assertFalse(menu(g).music.isPlaying());
        assertFalse(prefs().getBoolean("MusicEnable", true));
        g = GameHarness.restart(Desktop);
        assertFalse(menu(g).music.isPlaying());
        assertTrue(shows(menu(g), 0, "ui/musicOff"));
        g.tap(button(menu(g), 0));
        assertTrue(menu(g).music.isPlaying());
        assertTrue(shows(menu(g), 0, "ui/musicOn"));
        assertTrue(prefs().getBoolean("MusicEnable", false));
    }

    /**
     * From language 0, a tap shows TW with prompt 1 in the large font. After a restart in language
     * 1, a tap goes back to EN with prompt 0 in the regular font, and each choice is saved.
     */
    @Test
    void languageButtonSwitchesPromptAndFontAndIsReadBack() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> p.putInteger("LanguageType", 0));
        MainMenuScreen m = menu(g);
        g.tap(button(m, 2));
        assertEquals("TW", ((Label) button(m, 2)).getText().toString());
        assertEquals(MainMenuScreen.PROMPTS[1], m.promptLabel.getText().toString());
        assertSame(m.fontLargeStyle, m.promptLabel.getStyle());
        assertEquals(1, prefs().getInteger("LanguageType", 0));
        m = menu(g = GameHarness.restart(Desktop));
        assertEquals(MainMenuScreen.PROMPTS[1], m.promptLabel.getText().toString());
        g.tap(button(m, 2));
        assertEquals("EN", ((Label) button(m, 2)).getText().toString());
        assertEquals(MainMenuScreen.PROMPTS[0], m.promptLabel.getText().toString());
        assertSame(m.fontRegularStyle, m.promptLabel.getStyle());
        assertEquals(0, prefs().getInteger("LanguageType", 1));
    }

    /**
     * Without a best score the tap leads straight into a game, with all six item choices false.
     */
    @Test
    void tapElsewhereStartsAFirstGameWithNoItems() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> {});
        tapAt(g, empty(menu(g)));
        g.step(2);
        GameScreen s = assertInstanceOf(GameScreen.class, g.screen());
        assertArrayEquals(new boolean[6], s.itemSelected);
    }

    /**
     * With a best score, the menu stays current and shows the shop as a popup over it, while
     * mainGroup.h() turns false.
     */
    @Test
    void tapElsewhereOpensTheShopForAPlayerWithABestScore() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> p.putInteger("MaxScore", 1234));
        MainMenuScreen m = menu(g);
        tapAt(g, empty(m));
        g.step(2);
        assertSame(m, g.screen());
        assertTrue(m.showingPopup);
        assertFalse(m.stage.getRoot().getChildren().isEmpty());
        assertFalse(m.mainGroup.h());
    }

    /**
     * The last child of the background stage is the store badge. System.out is captured because
     * the link is checked by its printed line, and it is restored even if the tap throws.
     */
    @Test
    void storeBadgeOpensTheStoreAddress() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> {});
        List<Actor> c = menu(g).background.getRoot().getChildren();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try { g.tap(c.get(c.size() - 1)); } finally { System.setOut(old); }
        assertTrue(out.toString().matches("(?s).*openURI: https://\\S+/store/apps/details\\?id=\\S+.*"), out.toString());
    }

    /**
     * Saved slots map to cells in order: slot 1 gives level 2 with value 4, slot 2 gives level 3,
     * slot 3 has no keys and stays at level 0, and slot 4 gives level 1. A level-3 cell takes its
     * first u coordinate from baseU[2][0].
     */
    @Test
    void planetShowsTheBoardSavedByTheLastGame() throws Exception {
        GameHarness g = GameHarness.start(Desktop, p -> p.putInteger("MaxScore", 10)
                .putInteger("3A-TileType1", 2).putInteger("3A-TileNumber1", 4).putInteger("3A-TileType2", 3).putInteger("3A-TileNumber2", 1)
                .putInteger("3A-TileType4", 1));
        MainMenuScreen m = menu(g);
        List<Triangle> cells = m.board.getCells();
        assertEquals(2, cells.get(0).level);
        assertEquals(4, cells.get(0).value);
        assertEquals(3, cells.get(1).level);
        assertEquals(m.board.baseU[2][0], cells.get(1).us[0]);
        assertEquals(0, cells.get(2).level);
        assertEquals(1, cells.get(3).level);
    }

    /**
     * The first start writes the profile, and the restart runs only 0.25 s of frames. Both taps
     * therefore fall in the menu's first half second, and the screen, the sound setting and the ui
     * count stay unchanged even after two more seconds.
     */
    @Test
    void aTapInTheMenusFirstHalfSecondDoesNothing() throws Exception {
        GameHarness.start(Desktop, p -> {});
        GameHarness g = GameHarness.restart(Desktop, .25f);
        MainMenuScreen m = menu(g);
        tapAt(g, empty(m));
        g.tap(button(m, 1));
        g.step(2);
        assertSame(m, g.screen());
        assertTrue(GameData.soundEnabled);
        assertEquals(0, GameHarness.plays("sound/ui.mp3"));
    }
}
