/*
 * Runs the game as Android, where a rewarded video must load before it can play, and checks four
 * places a video is offered: the shop, a refresh without gold, a long press without energy and a
 * rewarded alien. It reuses the static harness g and the play and place helpers of
 * RewardedVideoTest, and relies on static state that outlives a test:
 * ShopScreen.rewardedVideoReady, GameServices.adController and ai.random.
 */
package bck.game.evoplanet.screen;

import static bck.game.evoplanet.screen.GameHarness.find;
import static bck.game.evoplanet.screen.RewardedVideoTest.*;
import static org.junit.jupiter.api.Assertions.*;

import app.ads.StandInAdController;
import app.core.GameData;
import app.core.GameServices;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.ai;
import java.util.Random;
import org.junit.jupiter.api.Test;

class RewardedVideoAndroidTest {
    static final ApplicationType A = ApplicationType.Android;

    /** The game on Android as started anew: no video loaded yet. */
    static GameScreen android() throws Exception {
        GameScreen s = play(A);
        // play may already have marked a video ready, so the flag is cleared after it to start
        // with none loaded.
        ShopScreen.rewardedVideoReady = false;
        return s;
    }

    @Test
    void shopOfferWaitsForTheVideoThenGives500GoldAndNoCloses() throws Exception {
        g = GameHarness.start(A, p -> p.putInteger("MaxScore", 1234).putInteger("CoinNum", 0));
        ShopScreen.rewardedVideoReady = false;
        MainMenuScreen m = (MainMenuScreen) g.screen();
        g.tap(m.mainGroup);
        g.step(1);
        g.tap(find(m, ToggleClickListener.class)); // item 0, 200 gold
        StandInAdController ads = (StandInAdController) GameServices.adController;
        // Keeps the previous controller's game but loads nothing, so the offer waits until
        // setSoundEnabled(true) is called on the game, which is what turns the label to YES here.
        GameServices.adController = new StandInAdController() { // a video that loads later
            { game = ads.game; }
            public void loadRewardedVideo() {}
        };
        g.tap(find(m, BuyClickListener.class));
        g.step(.5f);
        assertEquals("Video is Loading", m.yesLabel.getText().toString());
        g.tap(find(m, SoundClickListener.class));
        // Accepting while the video is loading grants nothing.
        assertEquals(0, m.gold);
        ads.game.setSoundEnabled(true);
        g.step(.1f);
        assertEquals("YES", m.yesLabel.getText().toString());
        g.tap(find(m, SoundClickListener.class));
        assertEquals(500, m.gold);
        assertEquals(500, GameData.coinNum);
        boolean midway = false;
        for (int f = 0; f < 60; f++) { // the coins fly, the gold label counts up from -200
            g.step(1 / 60f);
            int shown = Integer.parseInt(m.goldLabel.getText().toString());
            // Needs at least one frame strictly between the start and end values, so the label
            // must count up rather than jump; it ends at 300, which is 500 less the 200 of item 0.
            midway |= shown > -200 && shown < 300;
        }
        assertTrue(midway);
        assertEquals("300", m.goldLabel.getText().toString());
        g.tap(find(m, PanelHideListener.class));
        g.step(.5f);
        assertNull(find(m, SoundClickListener.class));
    }

    @Test
    void refreshWithoutGoldOffersTheVideoInTheGame() throws Exception {
        GameScreen s = android();
        g.tap(find(s, RefreshClickListener.class)); // the free refresh
        g.step(.6f);
        // The second refresh, with no gold, brings up the video offer.
        g.tap(find(s, RefreshClickListener.class));
        g.tap(find(s, VideoAdClickListener.class));
        assertEquals(500, s.gold);
        g.step(1);
        g.tap(find(s, PanelCloseListener.class));
        g.step(.5f);
        assertNull(find(s, VideoAdClickListener.class));
        assertTrue(s.mainGroup.h());
    }

    @Test
    void longPressWithUnder5EnergyOffersTheEnergyVideo() throws Exception {
        GameScreen s = android();
        place();
        s.energy = 3; // instead of 56 more tiles
        // The centre cell was filled by place, so the long press lands on a tile; the video then
        // gives 3 + 25 = 28 energy.
        int[] c = { Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2 };
        g.touchDown(c);
        g.step(1.2f);
        g.touchUp(c);
        g.step(.5f);
        g.tap(find(s, SoundOptionListener.class));
        assertEquals(28, s.energy);
    }

    @Test
    void rewardedAlienOffersAVideoFor1000Gold() throws Exception {
        GameScreen s = android();
        s.nextAlienAt = 0;
        ai.random = new Random() { // every chance hits: an alien, rewarded, with gold
            public float nextFloat() { return 0; }
        };
        place();
        // Restored right after the placement, so only that turn's rolls all hit.
        ai.random = new Random();
        g.step(1);
        g.tap(find(s, AlienRewardListener.class));
        g.step(.5f);
        g.tap(find(s, MusicOptionListener.class));
        assertEquals(1000, s.gold);
    }
}
