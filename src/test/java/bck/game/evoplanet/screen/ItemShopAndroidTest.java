/*
 * Runs the shop as an Android application. With 449 gold for items 0 and 1, START plays the
 * refusal sound and sets rewardedVideoReady. It also opens a dialog whose label reads YES, leaving
 * four actors on the stage root, and the shop stays the current screen.
 */
package bck.game.evoplanet.screen;

import static bck.game.evoplanet.screen.ItemShopTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Application.ApplicationType;
import org.junit.jupiter.api.Test;

class ItemShopAndroidTest {
    @Test
    void startWithoutEnoughGoldLoadsAVideoAndOpensTheWatchVideoDialog() throws Exception {
        GameHarness game = shop(ApplicationType.Android, 1800, 449, 0);
        ShopScreen s = (ShopScreen) game.screen();
        game.tap(plate(game, 0));
        game.tap(plate(game, 1));
        assertFalse(ShopScreen.rewardedVideoReady);
        int refusals = GameHarness.plays("sound/disable.mp3");
        game.tap(plate(game, -1));
        assertEquals(refusals + 1, GameHarness.plays("sound/disable.mp3"));
        assertTrue(ShopScreen.rewardedVideoReady);
        assertEquals("YES", text(s.yesLabel));
        assertEquals(4, s.stage.getRoot().getChildren().size());
        game.step(2.5f);
        assertSame(s, game.screen());
    }
}
