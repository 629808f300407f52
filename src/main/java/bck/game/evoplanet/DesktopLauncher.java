package bck.game.evoplanet;

import app.ads.AdListener2;
import app.ads.StandInAdController;
import bck.game.evoplanet.screen.EvoPlanetGame;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

/** Desktop entry point: runs the game in a 450 x 800 window until the process is stopped. */
public class DesktopLauncher {

    public static void main(String[] args) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.width = 450;
        config.height = 800;
        start(config);
    }

    /** Builds the game with a text formatter and the ad service, and starts it on the backend. */
    public static HeadlessApplication start(HeadlessApplicationConfiguration config) {
        StandInAdController ads = new StandInAdController();
        // An empty anonymous subclass: every callback keeps what AdListener2 itself does.
        EvoPlanetGame game = new EvoPlanetGame(String::format, ads, new AdListener2() {
        });
        // The controller exists before the game, so it gets the game afterwards; this must happen
        // before the application is created and starts the game.
        ads.game = game;
        return new HeadlessApplication(game, config);
    }
}
