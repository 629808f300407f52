package bck.game.evoplanet.screen;

/** An effect applied to a tile of the board. */
public class TileEffect {

    /** The effect type. */
    public EffectType type;
    /** The affected tile. */
    public Triangle tile;
    /** The seconds the effect has left to run. */
    public float timeLeft = 0;
    /** The seconds the effect runs for in all. */
    public float duration = 0;
    /** How far the effect has run, from 0 to 1. */
    public float progress = 1;

    /** The score granted when the effect ends. */
    public int score = 0;

    /** Whether the effect's start sound is still to be played. */
    public boolean soundPending = true;
    /** Whether the change at the effect's halfway point has been made. */
    public boolean midpointApplied = false;

    //######################################################################################

    /**
     * Initialize a new TileEffect.
     *
     * @param type
     *      the effect type.
     * @param tile
     *      the affected tile.
     * @param duration
     *      the seconds the effect runs for.
     * @param score
     *      the score granted when the effect ends.
     */
    public TileEffect (EffectType type, Triangle tile, float duration, int score) {
        // The duration at creation is stored twice: duration keeps it while timeLeft runs down.
        super();

        this.type = type;
        this.tile = tile;
        this.timeLeft = duration;
        // Kept apart from timeLeft so an effect can measure its progress.
        this.duration = duration;
        // Zero is allowed here and not checked.
        this.score = score;
    }

}
