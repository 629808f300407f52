/*
 * Tests the video offers on desktop, where the ad controller grants a video's 500 reward at once,
 * and holds helpers the Android tests reuse through the static harness g. play starts a fresh
 * profile, place puts the selected tile at the window centre, fullAfterOne fills the planet and
 * stars reads a private counter by name. The banner test captures standard output, where the ad
 * controller logs each call.
 */
package bck.game.evoplanet.screen;

import static bck.game.evoplanet.screen.GameHarness.find;
import static org.junit.jupiter.api.Assertions.*;

import app.ads.StandInAdController;
import app.core.GameServices;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class RewardedVideoTest {
    static GameHarness g;



    /**
     * removeStars and energyStars go from 1 to 0 when their video reward is used, as the tests
     * below expect.
     */
    static int stars(GameScreen s, String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(s);
    }

    /** From a new profile with 0 gold: the menu, the shop, START, and the game once input is on. */
    static GameScreen play(ApplicationType type) throws Exception {
        g = GameHarness.start(type, p -> p.putInteger("MaxScore", 1234).putInteger("CoinNum", 0));
        return g.play();
    }

    /** Places the selected tile on the planet at the window centre. */
    static void place() {
        int[] c = { Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2 };
        g.touchDown(c);
        g.touchUp(c);
        g.step(.6f);
    }

    /** A full planet after the next tile (instead of 20 random turns): level 1 rank 3 in every cell but the centre one. */
    static GameScreen fullAfterOne() throws Exception {
        GameScreen s = play(ApplicationType.Desktop);
        for (Object t : s.board.getCells()) { ((Triangle) t).level = 1; ((Triangle) t).value = 3; }
        // Empties the cell under the window centre, which place then fills, so none are left
        // empty.
        s.board.cellAt(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2).level = 0;
        place();
        return s;
    }

    @Test
    void fullPlanetVideoRemovesTheLevelAndSpendsAStar() throws Exception {
        GameScreen s = fullAfterOne();
        assertEquals(0, s.board.countEmpty());
        g.tap(find(s, OptionsClickListener.class));
        g.step(.5f);
        for (Object t : s.board.getCells()) assertNotEquals(1, ((Triangle) t).level);
        assertEquals(0, stars(s, "removeStars"));
    }

    @Test
    void videoClosedEarlyOffersTheFullPlanetAgain() throws Exception {
        GameScreen s = fullAfterOne();
        StandInAdController ads = (StandInAdController) GameServices.adController;
        // This showRewardedVideo dismisses the dialog instead of granting a reward, as a video
        // closed early.
        GameServices.adController = new StandInAdController() {
            { game = ads.game; }
            public void showRewardedVideo() { game.dismissDialog(); }
        };
        Actor yes = find(s, OptionsClickListener.class);
        g.tap(yes);
        g.step(.5f);
        Actor again = find(s, OptionsClickListener.class);
        assertNotNull(again);
        assertNotSame(yes, again);
        assertEquals(0, s.board.countEmpty());
        assertEquals(1, stars(s, "removeStars"));
    }

    @Test
    void noEnergyVideoGives25EnergyAndSpendsAStar() throws Exception {
        GameScreen s = play(ApplicationType.Desktop);
        s.energy = 1; // the last energy, instead of 59 placed tiles
        // Placing spends the last energy, so the no-energy offer appears; taking it gives 0 + 25 =
        // 25.
        place();
        g.tap(find(s, SoundOptionListener.class));
        g.step(.5f);
        assertEquals(25, s.energy);
        assertEquals(0, stars(s, "energyStars"));
    }

    @Test
    void bannerIsHiddenAndShownAndEveryThirdRestartShowsAnInterstitial() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream o = System.out;
        System.setOut(new PrintStream(out, true));
        StringBuilder shown = new StringBuilder();
        try {
            GameScreen s = play(ApplicationType.Desktop);
            // menu, its intro task, game, its first frame: each hides then shows
            assertEquals("ftftftft", out.toString().replaceAll("(?s).*?showBanner\\((\\w)\\w+\\)|.+", "$1"));
            for (int i = 0; i < 4; i++) {
                s.energy = 1;
                place();
                g.tap(find(s, ResumeClickListener.class));
                g.step(.5f);
                g.tap(find(s, RewardPopupListener.class));
                g.step(1); // the coins fly
                g.tap(find(s, RestartListener.class));
                // Counts every interstitial logged so far, so the string is cumulative: 1, 1, 1, 2
                // means restarts one and four showed one and the others none.
                shown.append(out.toString().split("showInterstitialAd").length - 1);
                g.step(.6f);
                g.tap(find(s, BuyClickListener.class));
                g.step(1.5f);
                // Restarting opens a new game screen, so s is fetched again.
                s = (GameScreen) g.screen();
            }
        } finally {
            // Restores standard output even when an assertion fails, so later tests print
            // normally.
            System.setOut(o);
        }
        assertEquals("1112", shown.toString());
    }
}
