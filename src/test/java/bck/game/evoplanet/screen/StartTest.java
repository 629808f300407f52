/*
 * Starts the desktop game with a best score of 1234 and language type 1, then checks the main
 * menu's labels and that nothing reached standard error during start.
 */
package bck.game.evoplanet.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

    static List<String> texts(MainMenuScreen menu) {
        List<String> texts = new ArrayList<>();
        // Only direct children of mainGroup are searched; a label inside a nested group is not
        // collected.
        for (Actor actor : menu.mainGroup.getChildren())
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        return texts;
    }

    @Test
    void theLauncherReachesTheMainMenu() throws Exception {
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Standard error is captured only around the start and restored in finally, so the final
        // check covers startup alone.
        System.setErr(new PrintStream(errors, true));
        GameHarness game;
        try {
            game = GameHarness.start(ApplicationType.Desktop, p -> p.putInteger("MaxScore", 1234).putInteger("LanguageType", 1));
        } finally {
            System.setErr(err);
        }
        MainMenuScreen menu = assertInstanceOf(MainMenuScreen.class, game.screen());
        List<String> texts = texts(menu);
        assertTrue(texts.contains(MainMenuScreen.PROMPTS[1]), texts.toString());
        assertTrue(texts.contains("TW"), texts.toString());
        assertTrue(texts.contains("Best Score:1234"), texts.toString());
        assertEquals("", errors.toString());
    }
}
