/*
 * Persistent settings store: the values live in static fields, while the lazily created singleton
 * owns the preferences object they are read from and written to. load must run before saveTiles or
 * any read of the tile arrays, because only load allocates them. Sound, music and language reach
 * storage only through save, while score, coins and tiles are each flushed at once by their own
 * method.
 */
package app.core;

import bck.game.evoplanet.screen.Triangle;

import com.badlogic.gdx.aa;
import com.badlogic.gdx.h;

import java.util.ArrayList;
import java.util.Locale;

/** A singleton object to hold any settings or information valid for a longer period of time. */
public class GameData {

    private static GameData instance = null;

    public static boolean soundEnabled;
    public static boolean musicEnabled;

    public static int languageType; //0, default; 1, Chinese

    public static int unsetScore = -999999999;
    public static int maxScore = 0;
    public static int coinNum = 0;

    public static int[] tileTypes = null;
    public static int[] tileNumbers = null;

    private aa preferences = null;

    private GameData() {
        preferences = h.a.getPreferences("evoplanet.prefs");
    }

    public static GameData getInstance() {
        if (null == instance)
            instance = new GameData();
        return instance;
    }

    public void load() {
        soundEnabled = preferences.getBoolean("SoundEnable", true);
        musicEnabled = preferences.getBoolean("MusicEnable", true);
        // The default comes from the JVM locale: a language code containing zh gives 1, while en
        // gives 0.
        languageType = preferences.getInteger("LanguageType", Locale.getDefault().getLanguage().contains("zh") ? 1 : 0);

        maxScore = preferences.getInteger("MaxScore", 0);
        coinNum = preferences.getInteger("CoinNum", 500);

        tileTypes = new int[20];
        tileNumbers = new int[20];
        // Tiles are read only after a positive best score; otherwise all 20 entries stay 0. Keys
        // count from 1, so index 0 uses suffix 1.
        if (maxScore > 0) {
            for (int i = 0; i < 20; ++i) {
                tileTypes[i] = preferences.getInteger("3A-TileType" + (i + 1), 0);
                tileNumbers[i] = preferences.getInteger("3A-TileNumber" + (i + 1), 0);
            }
        }
    }

    public void save() {
        preferences.putBoolean("SoundEnable", soundEnabled);
        preferences.putBoolean("MusicEnable", musicEnabled);
        preferences.putInteger("LanguageType", languageType);
        preferences.flush();
    }

    public void updateMaxScore(int maxScore) {
        // Only a strictly higher value is stored: with 120 saved, 90 or 120 change nothing, while
        // 150 is written and flushed.
        if (maxScore > GameData.maxScore) {
            GameData.maxScore = maxScore;
            preferences.putInteger("MaxScore", maxScore);
            preferences.flush();
        }
    }

    public void setCoinNum(int coinNum) {
        GameData.coinNum = coinNum;
        preferences.putInteger("CoinNum", coinNum);
        preferences.flush();
    }

    /**
     * The list must hold at least 20 Triangle elements; only the first 20 are copied, and a
     * shorter list or another element type throws.
     */
    public void saveTiles(ArrayList tiles) {
        for (int i = 0; i < 20; ++i) {
            Triangle triangle = (Triangle) tiles.get(i);
            tileTypes[i] = triangle.level;
            tileNumbers[i] = triangle.value;
            preferences.putInteger("3A-TileType" + (i + 1), tileTypes[i]);
            preferences.putInteger("3A-TileNumber" + (i + 1), tileNumbers[i]);
        }

        preferences.flush();
    }
}
