package bck.game.evoplanet.screen;

import app.core.GameData;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Shows the how-to-play screen on first play, else enables the menu and starts. */
class MenuRefresher implements Runnable {
    final GameScreen screen;

    MenuRefresher(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        // maxScore of 0 marks a player who has never scored, who gets the tutorial first.
        if (GameData.maxScore == 0) {
            screen.showHowToPlay();
        } else {
            screen.mainGroup.a(Touchable.enabled);
        }
    }
}
