/*
 * Static access point for platform services: the ad controller, formatter and listener fields are
 * assigned from outside, and each ad call does nothing, and format returns an empty string, while
 * its service is null. Sound playback goes through Assets and the global sound flag.
 */
package app.core;

import app.ads.AdController;
import app.ads.AdListener2;
import app.ads.Formatter;

import java.util.Random;

/** All special game services in one easy to access place. */
public class GameServices {

    public static AdListener2 adListener;
    public static AdController adController;
    public static Formatter formatter;
    public static Random random = new Random();

    public static void initialize() {
    }

    public static long playSound(String file) {
        return playSound(file, 1f);
    }

    /**
     * The file is looked up and cast even when sound is off; play's result is returned only when
     * GameData.soundEnabled is true, otherwise -1.
     */
    public static long playSound(String file, float volume) {
        com.badlogic.gdx.b.e sound = (com.badlogic.gdx.b.e) Assets.getInstance().get(file);
        if (GameData.soundEnabled) {
            return sound.play(volume);
        }
        return -1;
    }

    public static void sizeToText(com.badlogic.gdx.scenes.scene2d.ui.Label actor) {
        // Sets the label's width and height to those of its laid-out text.
        actor.b(actor.F().b_3);
        actor.c(actor.F().c_3);
    }

    public static void setBannerVisible(boolean visible) {
        if (adController != null) {
            adController.showBanner(visible);
        }
    }

    public static void showInterstitialAd() {
        if (adController != null) {
            adController.showInterstitialAd();
        }
    }

    public static void loadRewardedVideo() {
        if (adController != null) {
            adController.loadRewardedVideo();
        }
    }

    public static void showRewardedVideo() {
        if (adController != null) {
            adController.showRewardedVideo();
        }
    }

    public static int getScreenHeightInDp() {
        return adController != null ? adController.getScreenHeightInDP() : 0;
    }

    /**
     * Without a formatter every key yields an empty string, so text built through format stays
     * blank.
     */
    public static String format(String key, Object... args) {
        if (null != formatter) {
            return formatter.format(key, args);
        } else {
            return "";
        }
    }
}
