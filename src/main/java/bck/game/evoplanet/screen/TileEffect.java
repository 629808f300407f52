package bck.game.evoplanet.screen;

/** An effect applied to a tile of the board. */
public class TileEffect {

    /** The effect type. */
    public EffectType type;
    /** The affected tile. */
    public Triangle tile;
    /** The current value of the effect. */
    public float value = 0;
    /** The initial value of the effect. */
    public float startValue = 0;
    /** A scale factor, 1 by default. */
    public float scale = 1;

    /** The step count of the effect. */
    public int steps = 0;

    /** Whether the effect is active. */
    public boolean active = true;
    /** Whether the effect is done. */
    public boolean done = false;

    //######################################################################################

    /**
     * Initialize a new TileEffect.
     *
     * @param type
     *      the effect type.
     * @param tile
     *      the affected tile.
     * @param value
     *      the initial effect value.
     * @param steps
     *      the step count.
     */
    public TileEffect (EffectType type, Triangle tile, float value, int steps) {
        // The value at creation is stored twice: startValue keeps it while value changes.
        super();

        this.type = type;
        this.tile = tile;
        this.value = value;
        // Kept apart from value so an effect can measure progress or restart from the first value.
        startValue = value;
        // Count of steps the effect runs for; zero is allowed here and not checked.
        this.steps = steps;
    }

}
