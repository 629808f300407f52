/*
 * Drives a desktop game, started with a saved best score of 10, by simulated touches at the window
 * position of one board cell, and checks what each kind of hand piece does to cells, hand slots,
 * energy, gold, score labels and sound play counts. play runs before every test and sets the
 * fields the helpers use. tap holds a press for a given game time, so one helper gives both taps
 * and long presses. Cells and slots are written straight into the screen's fields, and private
 * labels are read by reflection.
 */
package bck.game.evoplanet.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlanetPlayTest {
    GameHarness game;
    GameScreen s;
    Triangle x;


    // Menu tap opens the shop, START begins a game; x is a cell facing the player.
    @BeforeEach
    void play() throws Exception {
        // A best score of 10 lies below the 20 that one merge earns, so a merge also changes the
        // best-score label.
        game = GameHarness.start(ApplicationType.Desktop, p -> p.putInteger("MaxScore", 10));
        s = game.play();
        // getCells gives an untyped list, hence the cast; the strict comparison keeps the first of
        // cells with equal center.c.
        for (Triangle t : (List<Triangle>) s.board.getCells()) if (x == null || t.center.c > x.center.c) x = t;
    }

    int[] at(Triangle t) { return GameHarness.window(s, t); }

    /**
     * The press lasts the given game time, so 0 is a tap and about a second a long press; two more
     * seconds after release let the result play out before a test checks it.
     */
    void tap(Triangle t, float seconds) { game.touchDown(at(t)); game.step(seconds); game.touchUp(at(t)); game.step(2); }

    static void set(Triangle t, int level, int value) { t.level = level; t.value = value; }

    @Test
    void choosingASlotMakesItThePiece() throws Exception {
        // Gives slot 0 a level unlike the selected slot's, so the placed cell shows whether slot 0
        // really became the piece.
        s.handTiles[0][0] = s.handTiles[s.selectedIndex][0] == 1 ? 2 : 1; // differs from the current piece
        int[] piece = s.handTiles[0].clone();
        game.tap(s.tileImages[0]);
        game.step(0.5f);
        assertEquals(0, s.selectedIndex);
        // Alignment 1 is the frame's horizontal centre, which must sit within half a pixel of slot
        // 0's x.
        assertEquals(s.tileX(0), s.selectionFrame.getX(1), 0.5f);
        tap(x, 0);
        assertEquals(piece[0], x.level);
        assertEquals(piece[1], x.value);
    }

    @Test
    void tapPlacesOnEmptyCellOnly() throws Exception {
        int[] piece = s.handTiles[s.selectedIndex].clone();
        tap(x, 0);
        assertArrayEquals(piece, new int[] {x.level, x.value});
        // Placing costs one energy, 60 to 59, and the board starts with 20 empty cells, so 19
        // remain, as the space label shows.
        assertEquals(59, s.energy);
        assertEquals("19", text("spaceLabel"));
        assertEquals(1, s.tileImages[s.selectedIndex].getScaleX());
        int disabled = GameHarness.plays("sound/disable.mp3");
        tap(x, 0);
        assertEquals(disabled + 1, GameHarness.plays("sound/disable.mp3"));
        assertEquals(59, s.energy);
        assertEquals(19, s.board.countEmpty());
    }

    @Test
    void threeEqualCellsMerge() throws Exception {
        hand(2, 0);
        set(x.neighbors[0], 2, 0);
        set(x.neighbors[1], 2, 0);
        tap(x, 0);
        // Energy ends at 60, one above a plain placement's 59.
        assertArrayEquals(new int[] {2, 1, 0, 0}, new int[] {x.level, x.value, x.neighbors[0].level, x.neighbors[1].level});
        assertEquals("Score:0020", text("scoreLabel"));
        assertEquals("Best Score:0020", text("bestScoreLabel"));
        assertEquals(60, s.energy);
    }

    @Test
    void mergesChain() throws Exception {
        hand(2, 0);
        set(x.neighbors[0], 2, 0);
        set(x.neighbors[1], 2, 0);
        Triangle c = x.neighbors[2];
        set(c, 2, 1);
        set(c.neighbors[c.neighbors[0] == x ? 1 : 0], 2, 1);
        tap(x, 0);
        assertEquals(2, x.value);
        // Of the cells filled here only x remains after both merges, so 20 − 1 = 19 stay empty.
        assertEquals(19, s.board.countEmpty());
        assertEquals("Score:0160", text("scoreLabel"));
        assertEquals(63, s.energy);
    }

    @Test
    void bombClearsCellAndNeighbours() throws Exception {
        hand(9, 0);
        set(x, 1, 0);
        for (Triangle n : x.neighbors) set(n, 2, 1);
        tap(x, 0);
        assertEquals(20, s.board.countEmpty());
        assertEquals("Score:0070", text("scoreLabel"));
    }

    @Test
    void wildCopiesTheNeighbourItMergesWith() throws Exception {
        hand(9, 1);
        Triangle b = x.neighbors[1];
        set(x.neighbors[0], 1, 0);
        set(b, 2, 0);
        set(b.neighbors[b.neighbors[0] == x ? 1 : 0], 2, 0);
        tap(x, 0);
        // x takes level 2 value 1 by merging with b and b's other level 2 neighbour;
        // neighbours[0], at level 1, is left alone.
        assertArrayEquals(new int[] {2, 1, 1, 0}, new int[] {x.level, x.value, x.neighbors[0].level, b.level});
    }

    @Test
    void moveTilePicksATileBackIntoTheHand() throws Exception {
        hand(9, 2);
        set(x, 2, 1);
        tap(x, 0);
        assertEquals(0, x.level);
        assertArrayEquals(new int[] {2, 1}, s.handTiles[s.selectedIndex]);
        assertEquals(59, s.energy);
    }

    @Test
    void minePaysWhenPlacedAndWhileHeld() throws Exception {
        int gold = s.gold;
        hand(9, 3);
        // Slot 0 holds a mine too, so the expected gold is 15 for the placed mine plus 1 from the
        // held one.
        s.handTiles[0] = new int[] {9, 3};
        tap(x, 0);
        assertEquals(gold + 15 + 1, s.gold);
    }

    @Test
    void dragTurnsThePlanetAndPlacesNothing() throws Exception {
        float before = x.center.a;
        int[] p = at(x);
        game.touchDown(p);
        Gdx.input.getInputProcessor().touchDragged(p[0] + 100, p[1], 0);
        game.touchUp(new int[] {p[0] + 100, p[1]});
        game.step(1);
        // Fails if the angle moved by 10 or less.
        assertNotEquals(before, x.center.a, 10);
        assertEquals(20, s.board.countEmpty());
        assertEquals(60, s.energy);
    }

    // Cells and hand slots are written where reaching them by play would be long or random.
    @Test
    void longPressOfOneSecondDowngradesForFiveEnergy() throws Exception {
        set(x, 1, 1);
        int sound = GameHarness.plays("sound/energy.mp3");
        // 61/60 s is one frame past a second; 60 − 5 = 55 energy.
        tap(x, 61 / 60f);
        assertEquals(55, s.energy);
        assertEquals(sound + 1, GameHarness.plays("sound/energy.mp3"));
        assertEquals(0, x.value);
    }

    @Test
    void pressJustUnderOneSecondIsATap() throws Exception {
        set(x, 1, 1);
        int disabled = GameHarness.plays("sound/disable.mp3");
        tap(x, 59 / 60f);
        assertEquals(60, s.energy);
        assertEquals(1, x.value);
        assertEquals(disabled + 1, GameHarness.plays("sound/disable.mp3"));
    }

    @Test
    void longPressWithoutFiveEnergySpendsNothing() throws Exception {
        set(x, 1, 1);
        // Below the 5 energy a downgrade costs, so the long press changes nothing and plays no
        // energy sound.
        s.energy = 4;
        int sound = GameHarness.plays("sound/energy.mp3");
        tap(x, 61 / 60f);
        assertEquals(4, s.energy);
        assertEquals(1, x.value);
        assertEquals(sound, GameHarness.plays("sound/energy.mp3"));
    }

    void hand(int level, int kind) { s.handTiles[s.selectedIndex][0] = level; s.handTiles[s.selectedIndex][1] = kind; }

    String text(String name) throws Exception {
        java.lang.reflect.Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return ((Label) f.get(s)).getText().toString();
    }
}
