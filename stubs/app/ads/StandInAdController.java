package app.ads;

import bck.game.evoplanet.screen.EvoPlanetGame;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad service: logs banners and interstitials; a rewarded video is ready as soon
 * as it is asked to load, and plays to its end at once, earning its reward. Screen height is the
 * window's, at one pixel per dp.
 */
public class StandInAdController implements AdController {
    /** The reward the video unit grants. */
    public static final String REWARD_TYPE = "coins";
    public static final int REWARD_AMOUNT = 500;

    /** The game that hears of loaded videos and earned rewards. */
    public EvoPlanetGame game;

    @Override
    public void showBanner(boolean visible) {
        System.out.println("ads: showBanner(" + visible + ")");
    }

    @Override
    public void showInterstitialAd() {
        System.out.println("ads: showInterstitialAd()");
    }

    @Override
    public void loadRewardedVideo() {
        System.out.println("ads: loadRewardedVideo()");
        game.setSoundEnabled(true);
    }

    @Override
    public void showRewardedVideo() {
        System.out.println("ads: showRewardedVideo()");
        game.showMessage(REWARD_TYPE, REWARD_AMOUNT);
    }

    @Override
    public int getScreenHeightInDP() {
        return Gdx.graphics.getHeight();
    }
}
