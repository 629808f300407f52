package bck.game.evoplanet.screen;

import app.ads.AdController;
import app.ads.AdListener2;
import app.ads.Formatter;
import app.core.Assets;
import app.core.GameData;
import app.core.GameServices;
import app.screen.Screen;
import app.screen.ScreenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

/** Main application entry point */
public class EvoPlanetGame extends ScreenManager {

	@Override
	public void init() {

		// The asset manager must exist before GameData and screens load anything.
		Assets.getInstance().setManager(new com.badlogic.gdx.a.f(new com.badlogic.gdx.a.a.a.a()));

        // using a custom mouse cursor in the desktop environment
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// The pixmap is only needed to build the cursor and is disposed right after.
			Pixmap pixmap = new Pixmap(
					Gdx.files.internal("image/cursor.png"));
			Gdx.graphics.setCursor(Gdx.graphics.newCursor(pixmap, 0, 0));
			pixmap.dispose();
		}

        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        // Saved data loads before services and the first screen, which read it.
        GameData.getInstance().load();
        GameServices.initialize();

        // show runs before finishLoading so the screen's queued assets load before it is set
        // current.
        Screen screen = new MainMenuScreen(this);
        screen.show();

		Assets.getInstance().finishLoading();
        setScreen(screen);

	}

    //######################################################################################

    /**
     * Initialize a new EvoPlanetGame with the default options.
     */
	public EvoPlanetGame() {

    }

    /**
     * Initialize a new EvoPlanetGame with the specified arguments.
     *
     * @param formatter
     *      the text formatter to use.
     * @param adController
     *      the ad controller to use.
     * @param adListener
     *      the ad listener to use.
     */
	public EvoPlanetGame (Formatter formatter, AdController adController, AdListener2 adListener) {
	    super();

	    // Static fields: the last constructed game decides the services for all.
	    GameServices.formatter = formatter;
	    GameServices.adController = adController;
	    GameServices.adListener = adListener;
    }

    //######################################################################################

    /**
     * Passes a reward to the current screen, if it listens for rewards.
     * @param rewardType
     *      the kind of reward earned.
     * @param amount
     *      the amount earned.
     */
    public void showMessage (String rewardType, int amount) {

        // Screens that are not GameListeners silently drop the reward.
        if (currentScreen instanceof GameListener) ((GameListener)currentScreen).onReward(rewardType, amount);
    }

    /**
     * Tells the current screen, if it listens, that the reward was cancelled.
     */
    public void dismissDialog() {

        if (currentScreen instanceof GameListener) ((GameListener)currentScreen).onRewardCancel();
    }

    /**
     * Tells the current screen, if it listens, whether a rewarded video is loaded.
     * @param loaded
     *      whether a video is ready to show.
     */
    public void setSoundEnabled (boolean loaded) {

        if (currentScreen instanceof GameListener) ((GameListener)currentScreen).onRewardedVideoAdLoaded(loaded);
    }

}
