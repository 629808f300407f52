/*
 * Runs one game session of a tile-merging board. The constructor fills the hand of tiles, and
 * drawContent builds the hand, score, energy, space and gold panels the first frame the assets are
 * loaded. Taps and long presses go to the board, which reports back through the GameListener
 * callbacks. A turn ends in onTilePlaced or returnToHand: each refills the used slot, spends one
 * energy, recounts empty space, then calls checkEndTurn and maybeSpawnAlien in that order. Reward
 * dialogs set offeredReward, the ad callbacks only store rewardAmount, and render applies it on
 * the next frame; showGameOver freezes play and saves the bonus gold.
 */
package bck.game.evoplanet.screen;

import static app.core.GameData.languageType;
import static app.core.GameServices.sizeToText;

import app.ui.AnimatedActor;
import app.ui.AnimationDrawable;
import app.screen.ScreenManager;
import app.core.Assets;
import app.core.GameData;
import app.core.GameServices;
import app.core.PlaySoundAction;
import app.core.Resolution;
import app.core.ScoreLabel;
import app.core.ShapeUtils;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.b.c;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.ac;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.math.ai;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.utils.a_2;

import java.util.ArrayList;

/**
 * Listener classes built with this screen receive it as their first argument; the fields without
 * private are reachable from them in the package, and render, the turn callbacks and those
 * listeners all work on the same state.
 */
public class GameScreen extends ShopScreen implements GameListener, com.badlogic.gdx.d.c, com.badlogic.gdx.t {
	static int restartCount = 0;

	/**
	 * Number of hand slots, 4 or 5, fixed by itemSelected[5] in the constructor; it sizes
	 * handTiles and tileImages and selects the layout branch in tileX.
	 */
	int handSize = 4;
	float touchStartX;
	float touchStartY;
	/**
	 * touchX and touchY are in base-resolution units; render scales them to screen pixels before
	 * asking board.cellAt for a cell.
	 */
	float touchX;
	float touchY;
	boolean resultsShown = false;
	b highlightColor = new b(1, 1, 0, 0.8f);
	b normalColor = new b(1, 1, 1, 0.8f);
	private b greenColor = new b(0.25f, 1f, 0.25f, 1);
	b blueColor = new b(0.25f, 1f, 1f, 1);
	/**
	 * Seconds the current press has rested on a board cell; render starts drawing the ring at 0.2
	 * and acts at 1.
	 */
	float touchHoldTime;

	/**
	 * render's long-press code runs only while touchHeld is true and touchReleased is false.
	 */
	boolean touchReleased;
	/**
	 * Tile level (1 to 3) picked by showRemoveDialog; render passes it to board.fadeOutByType when
	 * a RemoveTile reward arrives.
	 */
	private int removeLevel;
	com.badlogic.gdx.f.a.b.b selectionFrame;
	/**
	 * Merges after the first one in the current turn; onTileMerged adds 2 energy per step, and the
	 * turn end resets it to 0.
	 */
	private int comboCount = 0;
	/**
	 * specialTileCount and level4TileCount only feed the result rows of showGameOver.
	 */
	private int specialTileCount = 0;
	private int level4TileCount = 0;

	private e removeStarGroup = new e();
	private e energyStarGroup = new e();
	/**
	 * Start at 1, or 2 when itemSelected[1] is set; render keeps both between 0 and 4 when stars
	 * are spent or added.
	 */
	private int removeStars = 1;
	private int energyStars = 1;

	e refreshGroup;
	e popup, dialog;
	/**
	 * render clears this once the 1-second action fires, so one press acts at most once.
	 */
	boolean touchHeld;
	private c scoreLabel;
	private c bestScoreLabel;
	/**
	 * Set true when a long press did something; render passes it as the last argument of
	 * board.onTouch.
	 */
	boolean holdConsumed;
	int selectedIndex;
	/**
	 * Slot recorded by onPieceUsed; onTilePlaced and returnToHand refill this slot, not
	 * selectedIndex.
	 */
	private int usedIndex;
	private boolean advancedTiles = false;
	private com.badlogic.gdx.f.a.b.b homeButton;
	private com.badlogic.gdx.f.a.b.b questionButton;
	private int score = 0;
	private int bestScore = 0;
	private c spaceLabel;
	c energyLabel;
	/**
	 * Starts at 60; a placement costs 1 and a long-press downgrade costs 5, and addEnergy keeps
	 * the result in 0..99 so it fits the two-digit label.
	 */
	int energy = 60;
	private int goldMultiplier = 1; // coin gain multiplier (1 or 2)

	com.badlogic.gdx.f.a.b.b alienImage = null;
	/**
	 * usedTileCount value from which maybeSpawnAlien may start spawning an alien.
	 */
	int nextAlienAt = 0;
	int usedTileCount = 0;
	/**
	 * Largest merge count seen this turn; onTilePlaced reads it to choose a special tile, coins or
	 * a free use, then resets it.
	 */
	private int maxCombo = 0;
	/**
	 * -1 until the first special tile is drawn; onTilePlaced redraws a new special kind until it
	 * differs from this.
	 */
	private int lastWildType = -1;
	boolean gameOver = false;
	/**
	 * One {level, kind} row per slot. Level 9 marks a special tile, whose kind picks one of the
	 * four shown on the help pages (t90 to t93).
	 */
	int[][] handTiles;
	com.badlogic.gdx.f.a.b.b[] tileImages;
	private c costLabel;
	/**
	 * Refresh price in gold; each turn with a merge of 5 or more lowers it by 25, down to 0.
	 */
	int startCoin = 50;
	int coinPrice = startCoin;
	/**
	 * Free refreshes left: 1, or 3 with itemSelected[3]; a merge of 6 or more adds one, up to 9.
	 */
	int freeCount = 0;
	int purchaseCount = 0;
	int pendingBonus = 0;
	private com.badlogic.gdx.f.a.b.b coinImage;
	private com.badlogic.gdx.f.a.b.b refreshIcon;
	/**
	 * Empty board cells, recounted from board.countEmpty at each turn end; 0 sends checkEndTurn to
	 * its space branch.
	 */
	private int spaceCount;
	/**
	 * -1 means no energy snapshot exists for this turn; otherwise it is the value the energy label
	 * counts from at the turn end.
	 */
	private int comboStartEnergy = -1;
	private final float normalScale;
	private final float pressedScale;

	/**
	 * itemSelected flags, read here: [0] wild tiles in the last two slots, [1] two remove stars,
	 * [2] doubled coin gain, [3] three free uses, [4] advanced tiles, [5] five slots instead of four.
	 */
	public GameScreen(ScreenManager screenManager, boolean[] itemSelected) {
		super(screenManager);
		normalScale = 1.0f;
		pressedScale = 0.2f;
		touchHoldTime = 0;
		touchReleased = false;
		holdConsumed = false;
		touchHeld = false;
		this.itemSelected = itemSelected;
		// Best score and gold both start from GameData, so the labels show the saved values until
		// something changes them.
		bestScore = GameData.maxScore;
		gold = GameData.coinNum;
		// The first alien can appear only after usedTileCount reaches this offset from the current
		// count.
		nextAlienAt = usedTileCount + ai.a(25, 30);
		// energyStars copies removeStars, so itemSelected[1] gives two stars of each kind.
		removeStars = itemSelected[1] ? 2 : 1;
		energyStars = removeStars;
		goldMultiplier = itemSelected[2] ? 2 : 1;

		freeCount = itemSelected[3] ? 3 : 1;

		advancedTiles = itemSelected[4];

		handSize = itemSelected[5] ? 5 : 4;

		// Each slot holds {level, kind}. The last slot starts as the one selected for placement.
		handTiles = new int[handSize][2];
		tileImages = new com.badlogic.gdx.f.a.b.b[handSize];
		// The selected slot starts as the last one, which tileX places leftmost.
		selectedIndex = handSize - 1;
		usedIndex = selectedIndex;

		// Wild tile types in random order
		int[] wildTypes = new int[4];
		// The loop fills indices 1 to 3 and index 0 keeps its default 0, so the array holds each
		// of 0..3 once before the shuffle.
		for (int i = 1; i < wildTypes.length; i++) {
			wildTypes[i] = i;
		}
		// Fisher-Yates shuffle
		for (int i = wildTypes.length - 1; i > 0; i--) {
			int j = ai.a(i);
			if (i != j) {
				int temp = wildTypes[i];
				wildTypes[i] = wildTypes[j];
				wildTypes[j] = temp;
			}
		}
		// Initialize each tile slot
		for (int i = 0; i < handSize; i++) {
			// Only slot 1 is compared with its neighbour, so slots 0 and 1 never share a level
			// while later slots may repeat.
			handTiles[i][0] = ai.a(1, 2);
			if (i == 1)
				handTiles[i][0] = handTiles[i - 1][0] == 1 ? 2 : 1;
			// Advanced tiles give kind 1 more often, because the kind-0 chance is lower.
			if (advancedTiles)
				handTiles[i][1] = ai.e(0.6f) ? 0 : 1;
			else
				handTiles[i][1] = ai.e(0.75f) ? 0 : 1;

			// The last two slots hold wild tiles when that item is selected
			if (itemSelected[0] && i >= handSize - 2) {
				// handSize - i is 2 for the second-to-last slot and 1 for the last; with 4 slots,
				// i = 2 reads wildTypes[2] and i = 3 reads wildTypes[1], so the two special tiles
				// differ.
				handTiles[i][0] = 9;
				handTiles[i][1] = wildTypes[handSize - i];
			}
		}
		GameServices.setBannerVisible(false);
		GameServices.setBannerVisible(true);
	}

	@Override
	public void render(float delta) {
		// The parent's render runs first; the reward check below then sees any rewardAmount stored
		// by onReward or onRewardCancel since the last frame.
		super.render(delta);
		// -1 means no pending reward. -999 means the video was cancelled (see onRewardCancel()). Any other
		// value is a granted reward, applied once here.
		if (rewardAmount != -1) {
			// A cancelled RemoveTile or AddEnergy offer re-runs checkEndTurn, so a board with no
			// space or no energy leads again to an offer while stars remain, or to showGameOver.
			if (rewardAmount == -999) {
				if (offeredReward == RewardType.RemoveTile || offeredReward == RewardType.AddEnergy)
					checkEndTurn();
			} else if (offeredReward == RewardType.EarnCoin) {
				if (showingPopup) {
					addCoins(500, Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 95, 80);
				} else {
					addCoins(500, Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 95, 50);
					refreshCoinLabel();
				}
			} else if (offeredReward == RewardType.RemoveTile) {
				// Removes every board tile of the level chosen in showRemoveDialog and spends one
				// remove star, never going below 0, then redraws only the remove-star row.
				board.fadeOutByType(removeLevel);
				removeStars = Math.max(0, removeStars - 1);
				showStarPanel(1);
			} else if (offeredReward == RewardType.AddEnergy) {
				addEnergy(25);
				energyStars = Math.max(0, energyStars - 1);
				showStarPanel(2);
			} else if (offeredReward == RewardType.AlienCoin) {
				addCoins(1000, 700, 250, 80);
				refreshCoinLabel();
			} else if (offeredReward == RewardType.AlienTile) {
				// Alien star rewards add one star up to the cap of 4; maybeSpawnAlien avoids
				// offering a star type that is already at 4.
				removeStars = Math.min(4, removeStars + 1);
				showStarPanel(1);
			} else if (offeredReward == RewardType.AlienEnergy) {
				energyStars = Math.min(4, energyStars + 1);
				showStarPanel(2);
			}

			// Resetting to -1 applies each reward once, even though render runs every frame.
			rewardAmount = -1;
		}
		// After showGameOver sets gameOver, the background tiles and the board drift together; at
		// delta 0.0167 that is about 0.54 units right and 0.31 down per frame.
		if (gameOver) {
			float dx = 65.0f * delta * 0.5f;
			float dy = -37.0f * delta * 0.5f;
			wrapTiles(dx, dy);
			board.panBy(dx, dy);
		}
		// The background scroll at (13, 7) units per second runs in every frame, whether or not
		// the game is over.
		wrapTiles(13.0f * delta, 7.0f * delta);
		com.badlogic.gdx.h.g.glDisable(GL20.GL_CULL_FACE);
		background.a(delta);
		background.a();
		board.render(camera, delta);
		stage.a(delta);
		stage.a();

		// A long press counts only while the board is idle, mainGroup.h() holds, the game is on,
		// the finger is down and either 5 energy is available or an energy star can still be
		// offered.
		if (!board.isAnimating() && mainGroup.h() && !gameOver && touchHeld && !touchReleased && (energy >= 5 || energyStars > 0)) {
			// y is flipped: a touch at a quarter of baseHeight maps to three quarters of the
			// screen height in pixels, which is the form board.cellAt receives.
			int x = (int) (touchX / Resolution.baseWidth * com.badlogic.gdx.h.b.getWidth());
			int y = (int) ((1.0 - touchY / Resolution.baseHeight) * com.badlogic.gdx.h.b.getHeight());
			if (board.cellAt(x, y) != null) {
				touchHoldTime += delta;
				// Presses shorter than 0.2 s draw nothing, so an ordinary tap shows no ring.
				if (touchHoldTime >= 0.2f) {
					ShapeUtils.setLineWidth(3);
					// val falls from 0.8 at 0.2 s to 0 at 1 s, and the result of d.G drives both
					// the ring's green channel and its radius.
					float val = Math.max(0, 1 - touchHoldTime);
					float blend = d.G.a(val);
					float centerX = touchX / Resolution.baseWidth * com.badlogic.gdx.h.b.getWidth();
					float centerY = touchY / Resolution.baseHeight * com.badlogic.gdx.h.b.getHeight();
					ShapeUtils.setColor(1, blend, 0, 1);
					ShapeUtils.drawCircle(centerX, centerY, blend * 100, 120);
					// End the hold: downgrade the tile, or offer energy when it is too low
					if (touchHoldTime >= 1) {
						// Ending the hold here makes the press act once, however long the finger
						// then stays down.
						touchHeld = false;
						holdConsumed = false;
						// With less than 5 energy, the hold opens the energy video offer on
						// Android only; on other platforms it just ends.
						if (energy < 5) {
							if (isAndroid) {
								holdConsumed = true;
								com.badlogic.gdx.h.d.vibrate(10);
								GameServices.loadRewardedVideo();
								showEnergyDialog();
							}
						} else {
							com.badlogic.gdx.h.d.vibrate(10);
							GameServices.playSound("sound/energy.mp3");
							// holdConsumed is set before board.onTouch, so the board receives true
							// as the downgrade flag.
							holdConsumed = true;
							board.onTouch(x, y, true, holdConsumed);
							// The label counts down from the old value, e.g. 12 to 7; its position
							// repeats the one in buildScorePanel, so both must change together.
							int prevEnergy = energy;
							energy -= 5;
							// Update the energy display
							energyLabel.a(ScoreLabel.create(1, "%02d", prevEnergy, energy, 0.25f));
							sizeToText(energyLabel);
							energyLabel.e(1);
							energyLabel.a(102, Resolution.baseHeight - 280, 1);
							// A downgrade can empty the energy (5 down to 0), so the end-of-turn
							// check runs here too.
							checkEndTurn();
						}
					}
				}
			}
		}
	}

	/**
	 * starType 0 rebuilds both rows, 1 only the green remove stars on the right, 2 only the blue
	 * energy stars on the left.
	 */
	private void showStarPanel(int starType) {
		// Remove-tile stars
		if (starType == 0 || starType == 1) {
			removeStarGroup.e();
			removeStarGroup.a(new b(1, 1, 1, 0));
			// shiftX centres the row: with 2 stars it is 25, putting them at baseWidth - 125 and
			// baseWidth - 75 around baseWidth - 100; with 0 stars the group stays empty.
			float shiftX = 25 * (removeStars - 1);
			for (int i = 0; i < removeStars; i++) {
				com.badlogic.gdx.f.a.b.b ui_starImage = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/star"));
				ui_starImage.c(50, 50);
				ui_starImage.e(1);
				ui_starImage.c(1);
				ui_starImage.a(greenColor);
				ui_starImage.a(Resolution.baseWidth - 100 + i * 50 - shiftX, Resolution.baseHeight - 225, 1);
				removeStarGroup.b(ui_starImage);
			}
			removeStarGroup.a(a.b(0.5f));
		}
		// Add-energy stars
		if (starType == 0 || starType == 2) {
			energyStarGroup.e();
			energyStarGroup.a(new b(1, 1, 1, 0));
			float shiftX = 25 * (energyStars - 1);
			for (int i = 0; i < energyStars; i++) {
				com.badlogic.gdx.f.a.b.b ui_starImage = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/star"));
				ui_starImage.c(50, 50);
				ui_starImage.e(1);
				ui_starImage.c(1);
				ui_starImage.a(blueColor);
				ui_starImage.a(i * 50 + 100 - shiftX, Resolution.baseHeight - 225, 1);
				energyStarGroup.b(ui_starImage);
			}
			energyStarGroup.a(a.b(0.5f));
		}
	}

	@Override
	public void drawContent() {
		// Runs once, the first frame the assets are loaded; clearing needsBuild stops it from
		// rebuilding.
		if (Assets.getInstance().update() && needsBuild) {
			needsBuild = false;

			// Banner height from the screen height in dp
			int screenHeightDp = GameServices.getScreenHeightInDp();

			bannerHeight = 0;
			if (screenHeightDp < 100) {
				bannerHeight = 0;
			} else if (screenHeightDp < 400) {
				bannerHeight = 32;
			} else if (screenHeightDp < 700) {
				bannerHeight = 50;
			} else {
				bannerHeight = 90;
			}
			// The band is scaled from dp to base units; e.g. 640 dp picks 50, giving baseHeight /
			// 640 * 50.
			bannerHeight = Resolution.baseHeight / screenHeightDp * bannerHeight;

			// Create the main group
			mainGroup = new e();
			mainGroup.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
			mainGroup.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
			mainGroup.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
			background.b(mainGroup);

			// mainGroup takes no input from here until the delayed MenuRefresher runs: 1.5 s when
			// no best score is saved yet (maxScore 0), 0.5 s otherwise.
			mainGroup.a(l.disabled);

			// Delay the start
			mainGroup.a(a.a(a.c(GameData.maxScore == 0 ? 1.5f : 0.5f),
					a.a(new MenuRefresher(this))));

			u texture = Assets.getInstance().getTyped("image/game_asset.png", u.class);
			atlas = Assets.getInstance().getTyped("image/game_asset.txt", aa.class);
			// The board gets half the banner height as its first argument, so board layout follows
			// the banner size computed above.
			board.loadAtlas(0.5f * bannerHeight, texture, atlas);
			// Backgrounds
			backgroundTiles = new com.badlogic.gdx.f.a.b.b[3][5];
			// 3 columns by 5 rows of 512-unit tiles cover 1536 by 2560 units at positions col*512
			// and row*512.
			for (int col = 0; col < backgroundTiles.length; col++) {
				for (int row = 0; row < backgroundTiles[col].length; row++) {
					backgroundTiles[col][row] = new com.badlogic.gdx.f.a.b.b(atlas.a("background/purple"));
					backgroundTiles[col][row].c(512, 512);
					backgroundTiles[col][row].e(1);
					backgroundTiles[col][row].c(1);
					backgroundTiles[col][row].a(col * 512, row * 512, 1);
					background.b(backgroundTiles[col][row]);
				}
			}

			// The 3x5 grid of 512-unit background tiles is what wrapTiles() scrolls; the main group is
			// brought above it.
			mainGroup.d(100);
			// On desktop and WebGL the banner strip holds a store badge sized baseWidth by
			// bannerHeight, and a tap on it goes to RateAppListener.
			if (com.badlogic.gdx.h.a.getType() == b_2.Desktop || com.badlogic.gdx.h.a.getType() == b_2.WebGL) {
				com.badlogic.gdx.f.a.b.b imageBadge = new com.badlogic.gdx.f.a.b.b(Assets.getInstance()
						.getTyped("image/play_store_badge.png", u.class));
				imageBadge.c(Resolution.baseWidth, bannerHeight);
				imageBadge.a(0, 0, 12);
				imageBadge.a(new RateAppListener(this));
				background.b(imageBadge);
			}

			// Selection frame
			selectionFrame = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/glassPanel_corners"));
			// With 5 slots the frame shrinks from 180x180 to 162x171 so the wider row still fits.
			selectionFrame.c(180 * (handSize == 4 ? 1.0f : 0.9f), (handSize == 4 ? 1.0f : 0.95f) * 180);
			selectionFrame.e(1);
			selectionFrame.c(1);
			selectionFrame.a(tileX(selectedIndex), 130, 1);
			mainGroup.b(selectionFrame);
			// The frame takes highlightColor when the selected slot holds a level-9 tile and
			// normalColor otherwise; the turn-end code repeats the same rule.
			selectionFrame.a(handTiles[selectedIndex][0] == 9 ? highlightColor : normalColor);
			// Populate each tile slot
			for (int i = 0; i < handSize; i++) {
				// The selected slot is drawn at 130 and the others at 140; with 5 slots these
				// become 123.5 and 133.
				float width = (i == selectedIndex) ? 130 : 140;
				float tileSize = (handSize == 4 ? 1.0f : 0.95f) * width;
				// Atlas names join level and kind: level 2, kind 1 gives "tile/45/t21"; the
				// selected slot then switches to the "tile/30" image of the same tile.
				tileImages[i] = new com.badlogic.gdx.f.a.b.b(atlas.a("tile/45/t" + handTiles[i][0] + handTiles[i][1]));
				if (i == selectedIndex)
					tileImages[i].a(new com.badlogic.gdx.f.a.c.k(atlas.a("tile/30/t" + handTiles[i][0] + handTiles[i][1])));
				tileImages[i].c(tileSize, tileSize);
				tileImages[i].e(1);
				tileImages[i].c(1);
				tileImages[i].a(tileX(i), 130, 1);
				tileImages[i].a(new TileTouchListener(this, i));
				mainGroup.b(tileImages[i]);
			}

			// The board gets the selected row of handTiles itself, and later refills write into
			// that row in place. The two builders that follow read atlas and mainGroup, so they
			// must stay after the code above.
			board.setPendingPiece(handTiles[selectedIndex]);
			// Score board
			buildScorePanel();

			// Home buttons
			buildHomeButtons();
			bindTileDrop();

			GameServices.setBannerVisible(false);
			GameServices.setBannerVisible(true);
		}
	}

	/**
	 * Depends only on handSize and the slot index; the frame and every tile image use it for their
	 * x position, always at y 130.
	 */
	final float tileX(int i) {
		float offsetX = 0.5f * Resolution.baseWidth;
		// With 4 slots, x offsets are +300, +100, -100 and -300 for i = 0..3. With 5 slots they
		// are +340 .. -340 in steps of 170. The last slot, selected at the start, is therefore the leftmost.
		return (handSize == 4 ? 100 - (i - 1) * 200 : (i - 2) * -170) + offsetX;
	}

	private void buildScorePanel() {
		// Score label
		scoreLabel = new c(GameServices.format("Score:%04d", score), fontRegularStyle);
		scoreLabel.h(1.2f);
		scoreLabel.i(2f);
		sizeToText(scoreLabel);
		scoreLabel.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight - 90, 1);
		scoreLabel.e(1);
		mainGroup.b(scoreLabel);

		// Best score label
		bestScoreLabel = new c(GameServices.format("Best Score:%04d", bestScore), fontRegularStyle);
		bestScoreLabel.a(b.s);
		bestScoreLabel.h(0.6f);
		bestScoreLabel.i(0.8f);
		sizeToText(bestScoreLabel);
		bestScoreLabel.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight - 170, 1);
		bestScoreLabel.e(1);
		mainGroup.b(bestScoreLabel);

		// Gold block
		goldIcon = new com.badlogic.gdx.f.a.b.b(atlas.a("coin/gold", 1));
		goldIcon.c(50, 50);
		goldIcon.e(1);
		goldIcon.c(1);
		goldIcon.a(Resolution.baseWidth * 0.5f - 68, Resolution.baseHeight - 242, 1);
		mainGroup.b(goldIcon);

		// goldLabel starts from the gold loaded in the constructor; addCoins later animates it.
		goldLabel = new c("" + gold, fontRegularStyle);
		goldLabel.h(0.8f);
		sizeToText(goldLabel);
		goldLabel.a(Resolution.baseWidth * 0.5f + 68,
				Resolution.baseHeight - 240, 1);
		goldLabel.e(1);
		mainGroup.b(goldLabel);

		// Space block
		spaceLabel = new c("Space", fontRegularStyle);
		spaceLabel.e(0.5f, 0.6f);
		sizeToText(spaceLabel);
		spaceLabel.a(Resolution.baseWidth - 100,
				Resolution.baseHeight - 340, 1);
		spaceLabel.e(1);
		mainGroup.b(spaceLabel);
		spaceLabel.a(greenColor);
		// spaceCount is first filled here; turn ends refresh it from board.countEmpty.
		spaceCount = board.countEmpty();
		// spaceLabel is reassigned: the "Space" caption stays in mainGroup, and the field now
		// holds the number label that the turn-end code rewrites.
		spaceLabel = new c(GameServices.format("%02d", spaceCount), fontRegularStyle);
		spaceLabel.e(1.2f, 1.5f);
		sizeToText(spaceLabel);
		spaceLabel.a(Resolution.baseWidth - 95,
				Resolution.baseHeight - 280, 1);
		spaceLabel.e(1);
		mainGroup.b(spaceLabel);
		spaceLabel.a(greenColor);

		// Energy block
		energyLabel = new c("Energy", fontRegularStyle);
		energyLabel.e(0.45f, 0.6f);
		sizeToText(energyLabel);
		energyLabel.a(100,
				Resolution.baseHeight - 340, 1);
		energyLabel.e(1);
		mainGroup.b(energyLabel);
		energyLabel.a(blueColor);
		// energyLabel is reassigned the same way; render, addEnergy and the turn-end code animate
		// this number label, not the "Energy" caption.
		energyLabel = new c(GameServices.format("%02d", energy), fontRegularStyle);
		energyLabel.e(1.2f, 1.5f);
		sizeToText(energyLabel);
		energyLabel.a(102,
				Resolution.baseHeight - 280, 1);
		energyLabel.e(1);
		mainGroup.b(energyLabel);
		energyLabel.a(blueColor);
		// Colour bands: 20 or more keeps blueColor, 10 to 19 uses b.s, 5 to 9 uses b.v, below 5
		// uses b.z; the starting 60 gives blueColor.
		energyLabel.a(energy >= 20 ? blueColor : energy >= 10 ? b.s : energy >= 5 ? b.v : b.z);

		mainGroup.b(removeStarGroup);
		mainGroup.b(energyStarGroup);
		// The star groups are added to mainGroup before the first rebuild, and showStarPanel(0)
		// then fills both rows.
		showStarPanel(0);
	}

	private void buildHomeButtons() {
		// Home button
		homeButton = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/home"));
		homeButton.c(100, 115);
		homeButton.e(1);
		homeButton.c(1);
		homeButton.a(60, Resolution.baseHeight - 70, 1);
		mainGroup.b(homeButton);
		homeButton.a(new ToMainMenuListener(this));

		// Question button
		questionButton = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/question"));
		questionButton.c(100, 115);
		questionButton.e(1);
		questionButton.c(1);
		questionButton.a(Resolution.baseWidth - 60, Resolution.baseHeight - 70, 1);
		mainGroup.b(questionButton);
		questionButton.a(new HowToPlayListener(this));

		// Refresh button
		refreshGroup = new e();
		mainGroup.b(refreshGroup);
		k drawable = new k(atlas.a("ui/glassPanel_corners"), 10, 10, 10, 10);
		drawable.a(2.5f, 2.5f);
		com.badlogic.gdx.f.a.b.b refreshButton = new com.badlogic.gdx.f.a.b.b(drawable);
		refreshButton.c(400, 100);
		refreshButton.e(1);
		refreshButton.c(1);
		refreshButton.a(new b(0.25f, 1, 0.25f, 0.75f));
		// refreshButton is centred at y 300; refreshCoinLabel uses 300 directly, so both must
		// change together.
		refreshButton.a(110, 300, 1);
		refreshGroup.b(refreshButton);
		refreshButton.a(new RefreshClickListener(this));

		// While free uses remain the label reads "FREE(n)" in a narrower scale; otherwise it shows
		// coinPrice.
		costLabel = new c(freeCount > 0 ? GameServices.format("   FREE(%d)", freeCount) : GameServices.format("%d", coinPrice), fontRegularStyle);
		if (freeCount > 0)
			costLabel.e(0.6f, 1.2f);
		else
			costLabel.e(0.8f, 1.2f);
		sizeToText(costLabel);
		costLabel.a(150, refreshButton.b(1), 1);
		costLabel.e(1);
		// b.z marks the case with no free use left and gold below the price; refreshCoinLabel
		// repeats this rule.
		costLabel.a(freeCount <= 0 && gold < coinPrice ? b.z : b.c);
		refreshGroup.b(costLabel);
		// The cost label, coin image and icon are set to l.disabled, so taps over them reach
		// refreshButton's RefreshClickListener.
		costLabel.a(l.disabled);

		coinImage = new com.badlogic.gdx.f.a.b.b(atlas.a("coin/gold", 1));
		coinImage.c(50, 50);
		coinImage.e(1);
		coinImage.c(1);
		coinImage.a(250, refreshButton.b(1), 1);
		refreshGroup.b(coinImage);
		// The coin image is visible only when freeCount is exactly 0, i.e. when a refresh costs
		// gold.
		coinImage.a(freeCount == 0);
		coinImage.a(l.disabled);

		refreshIcon = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/return"));
		refreshIcon.c(80, 80);
		refreshIcon.e(1);
		refreshIcon.c(1);
		refreshIcon.a(40, refreshButton.b(1), 1);
		refreshGroup.b(refreshIcon);
		refreshIcon.a(l.disabled);
	}

	@Override
	public void onReward(String adType, int amount) {
		// Only rewardName and rewardAmount are stored; render turns the reward into coins, energy
		// or stars on its next frame, using offeredReward set by the dialog that was open.
		System.out.println("getReward:\t" + adType + "\t" + amount);
		rewardName = adType;
		rewardAmount = amount;
	}

	@Override
	public void onRewardCancel() {
		System.out.println("cancelReward");
		rewardName = "";
		// -999 is the cancel marker that render checks before applying anything.
		rewardAmount = -999;
	}

	/**
	 * texts row 0 is English and row 1 Chinese, chosen by languageType; all of this page's actors
	 * go into containers[index], which showHowToPlay shows and hides.
	 */
	private void buildHowToPlayPage1(e[] containers, int index) {
		String[][] texts = {{"How to Play (1/2)",
				"Each turn you can choose one of the following actions:",
				"Click one position on the planet\n" +
						"to put the selected tile on it.\n" +
						"This action would cost 1 energy.",
				"Long press one tile on the planet\n" +
						"to downgrade the selected tile.\n" +
						"This action would cost 5 energies."
		},
				{"遊戲玩法 (1/2)",
						"每回合您可以從以下兩個行動選擇其中一項執行：",
						"(1) 消耗1點能量，\n點擊星球上的合適位置，\n將所選板塊放置到星球上。",
						"(2) 消耗5點能量，\n長按星球上的一個板塊，\n將星球上的所選板塊降級。"
				}};

		// Title
		c title = new c(texts[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		title.e(1.1f, 1.1f);
		sizeToText(title);
		title.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 350, 1);
		title.e(1);
		title.a(b.f);
		containers[index].b(title);

		// Introduction
		c text = new c(texts[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0) text.g(0.62f);
		else text.g(0.75f);
		sizeToText(text);
		text.a(130, Resolution.baseHeight * 0.5f + 220, 8);
		text.e(8);
		text.a(b.e);
		text.c(true);
		text.b(640);
		containers[index].b(text);

		k drawable = new k(atlas.a("ui/metalPanel_plate"), 10, 10, 10, 10);
		drawable.a(3, 3);
		// cnt 2 and 3 place the two action panels at offsets 25 and 25 - 277.5 = -252.5 from the
		// centre; each panel's text uses the same y.
		for (int cnt = 2; cnt < 4; cnt++) {
			com.badlogic.gdx.f.a.b.b bg = new com.badlogic.gdx.f.a.b.b(drawable);
			bg.c(650, 250);
			bg.e(1);
			bg.c(1);
			bg.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 25 - 277.5f * (cnt - 2), 1);
			containers[index].b(bg);

			c text2 = new c(texts[languageType][cnt],
					languageType == 0 ? fontMediumStyle : fontLargeStyle);
			if (languageType == 0) text2.e(0.48f, 0.55f);
			else text2.g(0.72f);
			sizeToText(text2);
			text2.a(150, Resolution.baseHeight * 0.5f + 25 - 277.5f * (cnt - 2), 8);
			text2.e(8);
			text2.a(b.e);
			text2.c(true);
			text2.b(580);
			containers[index].b(text2);
		}

		// Highlighted action words
		if (languageType == 0) {
			// These labels are drawn over the first words of the two panel texts, at the same
			// origin and scale, in b.g; the Chinese branch does the same with its own words.
			c text2 = new c("Click\n\n", fontMediumStyle);
			text2.e(0.48f, 0.55f);

			sizeToText(text2);
			text2.a(150, Resolution.baseHeight * 0.5f + 25, 8);
			text2.e(8);
			text2.a(b.g);
			text2.c(true);
			text2.b(580);
			containers[index].b(text2);

			text2 = new c("Long press\n\n", fontMediumStyle);
			text2.e(0.48f, 0.55f);

			sizeToText(text2);
			text2.a(150, Resolution.baseHeight * 0.5f - 252.5f, 8);
			text2.e(8);
			text2.a(b.g);
			text2.c(true);
			text2.b(580);
			containers[index].b(text2);
		} else {
			c text2 = new c("點擊", fontLargeStyle);
			text2.g(0.72f);

			sizeToText(text2);
			text2.a(150, Resolution.baseHeight * 0.5f + 25, 8);
			text2.e(8);
			text2.a(b.g);
			text2.c(true);
			text2.b(580);
			containers[index].b(text2);

			text2 = new c("長按", fontLargeStyle);
			text2.g(0.72f);

			sizeToText(text2);
			text2.a(150, Resolution.baseHeight * 0.5f - 252.5f, 8);
			text2.e(8);
			text2.a(b.g);
			text2.c(true);
			text2.b(580);
			containers[index].b(text2);
		}
	}

	/**
	 * Only three body lines appear on this page, under one large panel; English lines are 180
	 * units apart and Chinese ones 160.
	 */
	private void buildHowToPlayPage2(e[] containers, int index) {
		String[][] texts = {{"How to Play (2/2)",
				"Match three or more tiles with the same type and level to combine them to a higher level tile.",
				"The more same tiles be connected, the more energies and bonuses you get. (see the next page)",
				"Try to get better score before your energy or space is exhausted!",
		},
				{"遊戲玩法 (2/2)",
						"三個或以上的相鄰相同板塊會合併為更高等級的板塊。",
						"一次合併越多的板塊可以獲得更多能量與獎勵(見下頁)。",
						"嘗試在持有能量或星球空間耗盡前獲得更高的分數吧！",
				}};

		// Title
		c title = new c(texts[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		title.e(1.1f, 1.1f);
		sizeToText(title);
		title.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 350, 1);
		title.e(1);
		title.a(b.f);
		containers[index].b(title);

		k drawable = new k(atlas.a("ui/metalPanel_plate"), 10, 10, 10, 10);
		drawable.a(3, 3);
		com.badlogic.gdx.f.a.b.b bg = new com.badlogic.gdx.f.a.b.b(drawable);
		bg.c(650, 645);
		bg.e(2);
		bg.c(2);
		bg.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 267.5f, 2);
		containers[index].b(bg);
		// Loop index cnt starts at 1 because texts[..][0] is the title.
		for (int cnt = 1; cnt < 4; cnt++) {
			c text2 = new c(texts[languageType][cnt],
					languageType == 0 ? fontMediumStyle : fontLargeStyle);
			if (languageType == 0) text2.e(0.48f, 0.55f);
			else text2.g(0.72f);
			sizeToText(text2);
			if (languageType == 0)
				text2.a(150, Resolution.baseHeight * 0.5f + 170 - (cnt - 1) * 180, 8);
			else
				text2.a(150, Resolution.baseHeight * 0.5f + 190 - (cnt - 1) * 160, 8);
			text2.e(8);
			text2.a(b.e);
			text2.c(true);
			text2.b(600);
			containers[index].b(text2);
		}
	}

	/**
	 * The four rows show merges of 3 to 6 tiles (j + 3), 170 units apart, starting at baseHeight -
	 * 600.
	 */
	private void buildBonusPage(e[] containers, int index) {
		String title_en = "Normal Tile Bonus";
		String title_tw = "一般板塊獎勵";

		// Title
		c title = new c(languageType == 0 ? title_en : title_tw, languageType == 0 ? fontMediumStyle : fontLargeStyle);
		title.e(1.1f, 1.1f);
		sizeToText(title);
		title.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 350, 1);
		title.e(1);
		title.a(b.f);
		containers[index].b(title);
		k drawable3 = new k(atlas.a("ui/metalPanel_plate"), 10, 10, 10, 10);
		drawable3.a(3, 3);

		// One row per merge size: panel, tile, count, arrow
		for (int j = 0; j < 4; j++) {
			// Every row shares one nine-patch drawable built above.
			com.badlogic.gdx.f.a.b.b panel = new com.badlogic.gdx.f.a.b.b(drawable3);
			panel.c(650, 135);
			panel.e(1);
			panel.c(1);
			panel.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight - 600 - j * 170, 1);
			containers[index].b(panel);

			com.badlogic.gdx.f.a.b.b image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile white 2"));
			image.c(90, 100);
			image.e(1);
			image.c(1);
			image.a(200, Resolution.baseHeight - 602 - j * 170, 1);
			containers[index].b(image);

			c text2 = new c("" + (j + 3), fontMediumStyle);
			text2.g(0.8f);
			sizeToText(text2);
			text2.a(307, Resolution.baseHeight - 602 - j * 170, 8);
			text2.e(8);
			text2.a(b.e);
			containers[index].b(text2);

			text2 = new c("×", fontMediumStyle);
			text2.g(0.8f);
			sizeToText(text2);
			text2.a(307, Resolution.baseHeight - 602 - j * 170, 16);
			text2.e(16);
			text2.a(b.e);
			containers[index].b(text2);

			image = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/arrowRight"));
			image.c(100, 100);
			image.e(1);
			image.c(1);
			image.a(new b(0.95f, 0.95f, 0.95f, 1));
			image.a(400, Resolution.baseHeight - 602 - j * 170, 1);
			containers[index].b(image);
		}
		// Results of each row
		com.badlogic.gdx.f.a.b.b image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile white 2"));
		// Result icons for each row follow; the coins in the rows for 5 and 6 and the refresh icon
		// in the row for 6 match the maxCombo thresholds of 5 and 6 in onTilePlaced.
		image.c(90, 100);
		image.e(1);
		image.c(1);
		image.a(605, Resolution.baseHeight - 602 - 0, 1);
		containers[index].b(image);

		com.badlogic.gdx.f.a.b.b image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tileYellow", 33));
		image2.c(35, 35);
		image2.e(1);
		image2.c(1);
		image2.a(605, Resolution.baseHeight - 642 - 0, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile white 2"));
		image.c(90, 100);
		image.e(1);
		image.c(1);
		image.a(530, Resolution.baseHeight - 602 - 170, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tileYellow", 33));
		image2.c(35, 35);
		image2.e(1);
		image2.c(1);
		image2.a(530, Resolution.baseHeight - 642 - 170, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile yellow 2"));
		image.c(90, 100);
		image.e(1);
		image.c(1);
		image.a(680, Resolution.baseHeight - 602 - 170, 1);
		containers[index].b(image);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile white 2"));
		image.c(80, 87);
		image.e(1);
		image.c(1);
		image.a(510, Resolution.baseHeight - 602 - 340, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tileYellow", 33));
		image2.c(30, 30);
		image2.e(1);
		image2.c(1);
		image2.a(510, Resolution.baseHeight - 637 - 340, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile yellow 2"));
		image.c(80, 87);
		image.e(1);
		image.c(1);
		image.a(605, Resolution.baseHeight - 602 - 340, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("coin/gold", 1));
		image2.c(84, 84);
		image2.e(1);
		image2.c(1);
		image2.a(b.v);
		image2.a(700, Resolution.baseHeight - 602 - 340, 1);
		containers[index].b(image2);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("coin/gold", 1));
		image2.c(80, 80);
		image2.e(1);
		image2.c(1);
		image2.a(700, Resolution.baseHeight - 602 - 340, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile white 2"));
		image.c(80, 87);
		image.e(1);
		image.c(1);
		image.a(480, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tileYellow", 33));
		image2.c(30, 30);
		image2.e(1);
		image2.c(1);
		image2.a(480, Resolution.baseHeight - 637 - 510, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("info/tile yellow 2"));
		image.c(80, 87);
		image.e(1);
		image.c(1);
		image.a(560, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("coin/gold", 1));
		image2.c(84, 84);
		image2.e(1);
		image2.c(1);
		image2.a(b.v);
		image2.a(640, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image2);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("coin/gold", 1));
		image2.c(80, 80);
		image2.e(1);
		image2.c(1);
		image2.a(640, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/glassPanel_corners"));
		image.c(80, 80);
		image.e(1);
		image.c(1);
		image.a(b.n);
		image.a(720, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/glassPanel_corners"));
		image2.c(80, 80);
		image2.e(1);
		image2.c(1);
		image2.a(b.n);
		image2.a(720, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image2);

		image = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/return"));
		image.c(67, 67);
		image.e(1);
		image.c(1);
		image.a(b.d);
		image.a(720, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image);

		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/return"));
		image2.c(65, 65);
		image2.e(1);
		image2.c(1);
		image2.a(720, Resolution.baseHeight - 602 - 510, 1);
		containers[index].b(image2);
	}

	private void buildSpecialPage1(e[] containers, int index) {
		String title_en = "Special Tile (1/2)";
		String title_tw = "特殊板塊 (1/2)";
		// Title
		c title = new c(languageType == 0 ? title_en : title_tw, languageType == 0 ? fontMediumStyle : fontLargeStyle);
		title.e(1.1f, 1.1f);
		sizeToText(title);
		title.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 350, 1);
		title.e(1);
		title.a(b.f);
		containers[index].b(title);

		k drawable3 = new k(atlas.a("ui/metalPanel_plate"), 10, 10, 10, 10);
		drawable3.a(3, 3);
		// Both images are level-9 tiles: kind 1 is shown as Wild and kind 0 as Bomb.
		String[] name = new String[]{"tile/45/t91", "tile/45/t90"};
		String[][] texts = {{"Wild", "Bomb"}, {"百搭", "炸藥"}};
		String[][] descs = {{"Copy a neighboring tile and combine with it (if possible)",
				"Destroy the target tile and its neighbors"},
				{"可以當作任意一個一般板塊並與其合併",
						"摧毀一個目標板塊和\n所有與其相鄰的板塊"}};

		for (int j = 0; j < 2; j++) {
			// Panel background
			com.badlogic.gdx.f.a.b.b panel = new com.badlogic.gdx.f.a.b.b(drawable3);
			panel.c(650, 295);
			panel.e(1);
			panel.c(1);
			panel.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight - 680 - j * 350, 1);
			containers[index].b(panel);

			// Tile image
			com.badlogic.gdx.f.a.b.b image = new com.badlogic.gdx.f.a.b.b(atlas.a(name[j]));
			image.c(111, 128);
			image.e(1);
			image.c(1);
			image.a(240, Resolution.baseHeight - 680 - j * 350 + 20, 1);
			containers[index].b(image);

			// Name
			c text2 = new c(texts[languageType][j], languageType == 0 ? fontMediumStyle : fontLargeStyle);
			text2.g(0.9f);
			sizeToText(text2);
			text2.a(240, Resolution.baseHeight - 680 - j * 350 - 75, 1);
			text2.e(1);
			text2.a(b.f);
			containers[index].b(text2);

			// Description
			text2 = new c(descs[languageType][j], languageType == 0 ? fontMediumStyle : fontLargeStyle);
			if (languageType == 0) text2.g(j == 0 ? 0.58f : 0.7f);
			else text2.g(0.7f);
			sizeToText(text2);
			// The description's x depends on language and, in English, on the row: 340, 355 or
			// 360.
			text2.a(languageType == 1 ? 340 : j == 0 ? 355 : 360, Resolution.baseHeight - 680 - j * 350, 8);
			text2.e(8);
			text2.a(b.e);
			text2.c(true);
			text2.b(415);
			containers[index].b(text2);
		}
	}

	private void buildSpecialPage2(e[] containers, int index) {
		String title_en = "Special Tile (2/2)";
		String title_tw = "特殊板塊 (2/2)";
		// Title
		c title = new c(languageType == 0 ? title_en : title_tw,
				languageType == 0 ? fontMediumStyle : fontLargeStyle);
		title.e(1.1f, 1.1f);
		sizeToText(title);
		title.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 350, 1);
		title.e(1);
		title.a(b.f);
		containers[index].b(title);

		k drawable3 = new k(atlas.a("ui/metalPanel_plate"), 10, 10, 10, 10);
		drawable3.a(3, 3);

		// Kinds 2 and 3 of level 9; onTilePlaced pays one gold per turn for each kind-3 tile held
		// outside the used slot, as the first Mine line states.
		String[] name = new String[]{"tile/45/t92", "tile/45/t93"};
		String[][] texts = {{"Move", "Mine"}, {"搬移", "金礦"}};
		String[] descs = {"Keep this in hand to get 1 gold per turn",
				"Put it on the planet to get 15 gold"};
		String[] descs_tw = {"若持有此板塊，\n則每回合獲得1金幣",
				"若放置此板塊，\n則立即獲得15金幣"};

		for (int j = 0; j < 2; j++) {
			// Panel background
			com.badlogic.gdx.f.a.b.b panel = new com.badlogic.gdx.f.a.b.b(drawable3);
			panel.c(650, 295);
			panel.e(1);
			panel.c(1);
			panel.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight - 680 - j * 350, 1);
			containers[index].b(panel);

			// Tile image
			com.badlogic.gdx.f.a.b.b image = new com.badlogic.gdx.f.a.b.b(
					atlas.a(name[j]));
			image.c(111, 128);
			image.e(1);
			image.c(1);
			image.a(240, Resolution.baseHeight - 680 - j * 350 + 20, 1);
			containers[index].b(image);

			// Name
			c text2 = new c(texts[languageType][j], languageType == 0 ? fontMediumStyle : fontLargeStyle);
			text2.g(0.9f);
			sizeToText(text2);
			text2.a(240, Resolution.baseHeight - 680 - j * 350 - 75, 1);
			text2.e(1);
			text2.a(b.f);
			containers[index].b(text2);
		}
		// Move description
		c text2 = new c(languageType == 0 ? "Pick up the target tile on the planet" :
				"將放置在星球上的一個目標板塊拿回背包",
				languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text2.g(0.7f);
		sizeToText(text2);
		text2.a(languageType == 1 ? 340 : 360, Resolution.baseHeight - 680 - 0, 8);
		text2.e(8);
		text2.a(b.e);
		text2.c(true);
		text2.b(410);
		containers[index].b(text2);

		// Mine description, held
		text2 = new c(languageType == 0 ? descs[0] : descs_tw[0],
				languageType == 0 ? fontMediumStyle : fontLargeStyle);
		// The two Mine lines sit 15 units above and below the separator line at baseHeight - 1030.
		text2.g(languageType == 0 ? 0.55f : 0.6f);
		sizeToText(text2);
		text2.a(355, Resolution.baseHeight - 680 - 350 + 15, 12);
		text2.e(12);
		text2.a(b.e);
		text2.c(true);
		text2.b(410);
		containers[index].b(text2);

		// Separator line
		com.badlogic.gdx.f.a.b.b image = new com.badlogic.gdx.f.a.b.b(
				atlas.a("white"));
		image.c(405, 4);
		image.e(1);
		image.c(1);
		image.a(355, Resolution.baseHeight - 680 - 350 + 0, 8);
		image.a(b.e);
		containers[index].b(image);

		// Mine description, placed
		text2 = new c(languageType == 0 ? descs[1] : descs_tw[1],
				languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text2.g(languageType == 0 ? 0.55f : 0.6f);
		sizeToText(text2);
		text2.a(355, Resolution.baseHeight - 680 - 350 - 15, 10);
		text2.e(10);
		text2.a(b.e);
		text2.c(true);
		text2.b(410);
		containers[index].b(text2);
	}

	/**
	 * Opens the five-page help overlay. TutorialStepListener steps through the containers and
	 * removes the overlay.
	 */
	final void showHowToPlay() {
		// Disable the elements on the main page
		mainGroup.a(l.disabled);

		// Dark background
		com.badlogic.gdx.f.a.b.b imageBackground = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		// The dim layer goes straight onto the stage, outside mainGroup, and is handed to
		// TutorialStepListener with the overlay group.
		imageBackground.c(Resolution.baseWidth, Resolution.baseHeight);
		imageBackground.a(new b(0, 0, 0, 0));
		imageBackground.a(a.a(new b(0, 0, 0, 0.5f), 0.5f, d.G));
		stage.b(imageBackground);

		e group = new e();
		group.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		group.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		group.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(group);

		// Window panel
		k drawable = new k(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		drawable.a(2, 2);
		com.badlogic.gdx.f.a.b.b window = new com.badlogic.gdx.f.a.b.b(drawable);
		window.c(0, 0);
		window.e(1);
		window.c(1);
		window.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1);
		group.b(window);
		// Zoom pop-up effect
		window.a(a.c(750, 1060, 0.5f, d.G));
		window.a(a.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 50, 1, 0.5f, d.G));
		b color = new b(1, 1, 1, 0);

		// One container per page
		e[] containers = new e[5];
		// All five containers share one colour object whose alpha starts at 0; only container 0
		// gets the appear sequence here, and TutorialStepListener shows the later pages.
		for (int i = 0; i < containers.length; i++) {
			containers[i] = new e();
			containers[i].a(color);
			group.b(containers[i]);
		}
		// Page 0 appears with the same 0.25 s wait and 0.3 s step as the counter and the Next
		// button, so all three come in together.
		containers[0].a(a.a(a.c(0.25f), a.b(0.3f, d.G)));
		buildHowToPlayPage1(containers, 0);
		buildHowToPlayPage2(containers, 1);
		buildBonusPage(containers, 2);
		buildSpecialPage1(containers, 3);
		buildSpecialPage2(containers, 4);

		String nextText;
		if (languageType == 0) {
			nextText = "Next";
		} else {
			nextText = "下一步";
		}
		// The counter's total comes from containers.length, so adding a page only needs a larger
		// array and a builder call.
		c counterLabel = new c(nextText + " (1/" + containers.length + ")", languageType == 0 ? fontMediumStyle : fontLargeStyle);
		counterLabel.e(languageType == 0 ? 0.9f : 1.0f, 1.0f);
		counterLabel.c(1);
		counterLabel.e(1);
		counterLabel.a(color);
		counterLabel.a(0.5f * Resolution.baseWidth, languageType == 0 ? 320 : 330, 1);
		counterLabel.a(l.disabled);
		counterLabel.a(a.a(a.c(0.25f), a.b(0.3f, d.G)));

		// Continue button
		k drawable2 = new k(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		drawable2.a(2, 2);
		com.badlogic.gdx.f.a.b.b nextButton = new com.badlogic.gdx.f.a.b.b(drawable2);
		nextButton.c(500, 120);
		nextButton.e(1);
		nextButton.c(1);
		nextButton.a(Resolution.baseWidth * 0.5f, 320, 1);
		nextButton.a(color);
		nextButton.a(a.a(a.c(0.25f), a.b(0.3f, d.G)));

		group.b(nextButton);
		nextButton.a(new TutorialStepListener(this, containers, group, imageBackground, counterLabel, nextText));

		group.b(counterLabel);
	}

	@Override
	protected void buildWatchVideoDialog() {
		// Set first so that a granted reward is applied by render as 500 coins.
		offeredReward = RewardType.EarnCoin;

		// Disable the elements on the main page
		mainGroup.a(l.disabled);

		e group = new e();
		// In popup mode the overlay group takes the banner-adjusted layout, and the dimmer below
		// is limited to an 800x1080 area at a deeper 0.6 alpha.
		if (showingPopup) {
			group.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
			group.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
			group.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		}
		stage.b(group);

		// Dark background
		com.badlogic.gdx.f.a.b.b imageBackground = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		imageBackground.a(new b(0, 0, 0, 0));
		if (showingPopup) {
			imageBackground.c(800, 1080);
			imageBackground.e(1);
			imageBackground.c(1);
			imageBackground.a(a.a(new b(0, 0, 0, 0.6f), 0.5f, d.G));
			imageBackground.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 110, 1);
		} else {
			imageBackground.c(Resolution.baseWidth, Resolution.baseHeight);
			imageBackground.a(a.a(new b(0, 0, 0, 0.5f), 0.5f, d.G));
		}
		group.b(imageBackground);

		e group2 = new e();
		group2.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		group2.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		group2.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(group2);

		// Window panel
		k drawable = new k(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		drawable.a(2, 2);
		com.badlogic.gdx.f.a.b.b window = new com.badlogic.gdx.f.a.b.b(drawable);
		window.c(0, 0);
		window.e(1);
		window.c(1);
		window.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1);
		group2.b(window);
		// Zoom pop-up effect
		window.a(a.c(650, 600, 0.5f, d.G));
		window.a(a.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1, 0.5f, d.G));

		e textGroup = new e();
		textGroup.b(1, 1, 1, 0);
		textGroup.a(a.a(a.c(0.15f), a.b(0.35f, d.G)));
		group2.b(textGroup);

		String[][] texts = {
				{"Watch a video", "to earn"},
				{"觀看一個影片", "以取得"},
		};

		c text = new c(texts[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 150, 1);
		text.e(1);
		text.a(b.e);
		textGroup.b(text);

		text = new c(texts[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 85, 1);
		text.e(1);
		text.a(b.e);
		textGroup.b(text);

		// Amount with shadow
		text = new c("500", fontRegularStyle);
		// "500" must match the addCoins(500, ...) call in render.
		text.e(0.8f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f + 6,
				Resolution.baseHeight * 0.5f + 11, 1);
		text.e(1);
		text.a(b.v);
		textGroup.b(text);

		text = new c("500", fontRegularStyle);
		text.e(0.8f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f + 10,
				Resolution.baseHeight * 0.5f + 15, 1);
		text.e(1);
		text.a(b.s);
		textGroup.b(text);

		// Spinning gold coin
		a_2<? extends ac> framesMap = atlas.b("coin/gold");
		// Frames 0 to 5 are read, so the "coin/gold" atlas entry needs at least six frames;
		// addCoins uses the same six.
		com.badlogic.gdx.graphics.g2d.a animation = new com.badlogic.gdx.graphics.g2d.a(0.1f,
				framesMap.a(0), framesMap.a(1),
				framesMap.a(2), framesMap.a(3),
				framesMap.a(4), framesMap.a(5));
		animation.a(com.badlogic.gdx.graphics.g2d.c.LOOP);
		AnimationDrawable draw_coin = new AnimationDrawable(animation);
		AnimatedActor animatedActor = new AnimatedActor(draw_coin);
		animatedActor.c(60, 60);
		animatedActor.e(1);
		animatedActor.c(1);
		animatedActor.a(Resolution.baseWidth * 0.5f - 120, Resolution.baseHeight * 0.5f + 11, 1);
		textGroup.b(animatedActor);

		text = new c("?", fontMediumStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f + 120,
				Resolution.baseHeight * 0.5f + 15, 1);
		text.e(1);
		text.a(b.e);
		textGroup.b(text);

		// Yes button
		k greenPatch = new k(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		greenPatch.a(2, 2);
		com.badlogic.gdx.f.a.b.b button = new com.badlogic.gdx.f.a.b.b(greenPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 95, 1);
		textGroup.b(button);
		button.a(new VideoAdClickListener(this));

		// No button
		k redPatch = new k(atlas.a("ui/squareRed"), 6, 6, 6, 6);
		redPatch.a(2, 2);
		button = new com.badlogic.gdx.f.a.b.b(redPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 225, 1);
		textGroup.b(button);
		// PanelCloseListener receives both stage groups of this dialog.
		button.a(new PanelCloseListener(this, group, group2));

		// Button text
		String[][] answers = {{"YES", "NO"}, {"是", "否"}};
		text = new c(answers[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 95 : Resolution.baseHeight * 0.5f - 85, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		textGroup.b(text);

		// yesLabel is the shared field that other code updates once a video is ready; the three
		// later dialogs assign it the same way.
		yesLabel = text;
		// With a video ready the YES label is usable at once. Otherwise it shows loading text and
		// blinks until a video is ready.
		if (rewardedVideoReady)
			yesLabel.a(languageType == 0 ? "YES" : "是");
		else {
			yesLabel.a(loadingTexts[languageType]);
			yesLabel.a(a.a(a.a(a.a(b.e, 0.5f), a.a(b.f, 0.5f))));
		}

		text = new c(answers[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 225 : Resolution.baseHeight * 0.5f - 215, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		textGroup.b(text);
	}

	private void showRemoveDialog() {
		// Any platform other than Android words the offer as spending a star instead of watching a
		// video.
		boolean alwaysUseStars = com.badlogic.gdx.h.a.getType() != b_2.Android;

		// counts[0..2] hold the tiles of levels 1, 2 and 3; a negative level counts with its
		// absolute value and level 0 is skipped. Every nonzero level must be within ±1..3, or the
		// index falls outside the array.
		ArrayList<Triangle> tiles = board.getCells();

		// Count the tiles of each type
		int[] counts = new int[3];
		for (Triangle tile : tiles) {
			if (tile.level != 0)
				counts[Math.abs(tile.level) - 1]++;
		}
		int maxCount = Math.max(counts[0], Math.max(counts[1], counts[2]));
		// Pick one of the most frequent types at random
		int typeIndex = 0;
		// The loop redraws until it lands on a type whose count equals maxCount; at least one
		// always does, so it ends. E.g. counts {4, 7, 7} gives level 2 or 3; an empty board gives
		// all zeros and any type passes.
		do {
			typeIndex = ai.a(0, 2);
			if (counts[typeIndex] != maxCount) continue;
			else break;
		} while (true);
		// Stored in the field because render needs it later, when the RemoveTile reward arrives.
		removeLevel = typeIndex + 1;

		offeredReward = RewardType.RemoveTile;

		// Disable the elements on the main page
		mainGroup.a(l.disabled);

		// Dark background
		com.badlogic.gdx.f.a.b.b imageBackground = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		imageBackground.c(Resolution.baseWidth, Resolution.baseHeight);
		imageBackground.a(new b(0, 0, 0, 0));
		imageBackground.a(a.a(new b(0, 0, 0, 0.5f), 0.5f, d.G));
		stage.b(imageBackground);

		e group = new e();
		group.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		group.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		group.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(group);
		// Window panel
		k drawable = new k(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		drawable.a(2, 2);
		com.badlogic.gdx.f.a.b.b window = new com.badlogic.gdx.f.a.b.b(drawable);
		window.c(0, 0);
		window.e(1);
		window.c(1);
		window.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1);
		group.b(window);
		// Zoom pop-up effect
		window.a(a.c(650, 600, 0.5f, d.G));
		window.a(a.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1, 0.5f, d.G));

		// Container for the dialog content
		e content = new e();
		content.b(1, 1, 1, 0);
		content.a(a.a(a.c(0.15f), a.b(0.35f, d.G)));
		group.b(content);

		// Accept touches only after a short delay
		content.a(l.disabled);
		content.a(a.a(a.c(0.4f), a.a(l.enabled)));

		String[][] texts = {
				{"Watch a video", "to remove", "ALL", "tiles?"},
				{"觀看一個影片", "以移除", "所有", "板塊?"},
		};
		// Outside Android a star is used instead of a video
		if (alwaysUseStars) {
			texts[0][0] = "Use one star";
			texts[1][0] = "使用1星星";
		}

		c text = new c(texts[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 150, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		text = new c(texts[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 85, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		c text2 = new c(texts[languageType][2], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text2.e(1.0f, 1.0f);
		sizeToText(text2);
		text2.a(languageType == 0 ? Resolution.baseWidth * 0.5f - 145 : Resolution.baseWidth * 0.5f - 125,
				Resolution.baseHeight * 0.5f + 15, 1);
		text2.e(1);
		text2.a(b.e);
		content.b(text2);

		// Icon of the tile type to remove
		e iconGroup = new e();
		if (languageType == 0) {
			iconGroup.a(Resolution.baseWidth * 0.5f - 23,
					Resolution.baseHeight * 0.5f + 13, 1);
		} else {
			iconGroup.a(Resolution.baseWidth * 0.5f - 23,
					Resolution.baseHeight * 0.5f + 5, 1);
		}
		content.b(iconGroup);
		com.badlogic.gdx.f.a.b.b image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		image2.c(54, 54);
		image2.e(1);
		image2.c(1);
		image2.a(0, 0, 1);
		image2.a(b.f);
		iconGroup.b(image2);

		// The icon is the chosen level's tile from the "tile/180" set, named by level alone.
		image2 = new com.badlogic.gdx.f.a.b.b(atlas.a("tile/180/t" + removeLevel));
		image2.c(50, 50);
		image2.e(1);
		image2.c(1);
		image2.a(0, 0, 1);
		iconGroup.b(image2);

		text2 = new c(texts[languageType][3], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text2.e(1.0f, 1.0f);
		sizeToText(text2);
		text2.a(languageType == 0 ? Resolution.baseWidth * 0.5f + 120 : Resolution.baseWidth * 0.5f + 100,
				Resolution.baseHeight * 0.5f + 15, 1);
		text2.e(1);
		text2.a(b.e);
		content.b(text2);

		// Yes button
		k greenPatch = new k(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		greenPatch.a(2, 2);
		com.badlogic.gdx.f.a.b.b button = new com.badlogic.gdx.f.a.b.b(greenPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f - 95, 1);
		content.b(button);
		button.a(new OptionsClickListener(this, group, imageBackground));

		// No button
		k redPatch = new k(atlas.a("ui/squareRed"), 6, 6, 6, 6);
		redPatch.a(2, 2);
		button = new com.badlogic.gdx.f.a.b.b(redPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f - 225, 1);
		content.b(button);
		button.a(new CloseClickListener(this, group, imageBackground));

		// Option text
		String[][] answers = {{"YES", "NO"}, {"是", "否"}};
		text = new c(answers[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 95 : Resolution.baseHeight * 0.5f - 85, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		content.b(text);

		yesLabel = text;
		if (rewardedVideoReady)
			yesLabel.a(languageType == 0 ? "YES" : "是");
		else {
			yesLabel.a(loadingTexts[languageType]);
			yesLabel.a(a.a(a.a(a.a(b.e, 0.5f), a.a(b.f, 0.5f))));
		}

		text = new c(answers[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 225 : Resolution.baseHeight * 0.5f - 215, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		content.b(text);
	}

	/**
	 * Opened from checkEndTurn when energy hits 0, and from render when a long press finds less
	 * than 5 energy on Android.
	 */
	private void showEnergyDialog() {
		boolean alwaysUseStars = com.badlogic.gdx.h.a.getType() != b_2.Android;
		offeredReward = RewardType.AddEnergy;

		// Disable the elements on the main page
		mainGroup.a(l.disabled);

		// Dark background
		com.badlogic.gdx.f.a.b.b imageBackground = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		imageBackground.c(Resolution.baseWidth, Resolution.baseHeight);
		imageBackground.a(new b(0, 0, 0, 0));
		imageBackground.a(a.a(new b(0, 0, 0, 0.5f), 0.5f, d.G));
		stage.b(imageBackground);

		e group = new e();
		group.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		group.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		group.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(group);
		// Window panel
		k drawable = new k(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		drawable.a(2, 2);
		com.badlogic.gdx.f.a.b.b window = new com.badlogic.gdx.f.a.b.b(drawable);
		window.c(0, 0);
		window.e(1);
		window.c(1);
		window.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1);
		group.b(window);
		// Zoom pop-up effect
		window.a(a.c(650, 600, 0.5f, d.G));
		window.a(a.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1, 0.5f, d.G));

		// Container for the dialog content
		e content = new e();
		content.b(1, 1, 1, 0);
		content.a(a.a(a.c(0.15f), a.b(0.35f, d.G)));
		group.b(content);

		// Accept touches only after a short delay
		content.a(l.disabled);
		content.a(a.a(a.c(0.4f), a.a(l.enabled)));
		String[][] texts = {
				{"Watch a video", "to add"},
				{"觀看一個影片", "以取得"},
		};
		// Outside Android a star is used instead of a video
		if (alwaysUseStars) {
			texts[0][0] = "Use one star";
			texts[1][0] = "使用1星星";
		}

		c text = new c(texts[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 150, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		text = new c(texts[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 85, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		// Amount with shadow
		text = new c("25 Energy", fontRegularStyle);
		// "25 Energy" must match the addEnergy(25) call that render makes for AddEnergy.
		text.e(0.8f, 1.05f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f - 2 - 10,
				Resolution.baseHeight * 0.5f + 11, 1);
		text.e(1);
		text.a(b.g);
		content.b(text);

		text = new c("25 Energy", fontRegularStyle);
		text.e(0.8f, 1.05f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f + 2 - 10,
				Resolution.baseHeight * 0.5f + 15, 1);
		text.e(1);
		text.a(blueColor);
		content.b(text);

		text = new c("?", fontMediumStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f + 180,
				Resolution.baseHeight * 0.5f + 15, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		// Yes button
		k greenPatch = new k(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		greenPatch.a(2, 2);
		com.badlogic.gdx.f.a.b.b button = new com.badlogic.gdx.f.a.b.b(greenPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f - 95, 1);
		content.b(button);
		button.a(new SoundOptionListener(this, group, imageBackground));

		// No button
		k redPatch = new k(atlas.a("ui/squareRed"), 6, 6, 6, 6);
		redPatch.a(2, 2);
		button = new com.badlogic.gdx.f.a.b.b(redPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f - 225, 1);
		content.b(button);
		button.a(new ResumeClickListener(this, group, imageBackground));

		// Option text
		String[][] answers = {{"YES", "NO"}, {"是", "否"}};
		text = new c(answers[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 95 : Resolution.baseHeight * 0.5f - 85, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		content.b(text);

		yesLabel = text;
		if (rewardedVideoReady)
			yesLabel.a(languageType == 0 ? "YES" : "是");
		else {
			yesLabel.a(loadingTexts[languageType]);
			yesLabel.a(a.a(a.a(a.a(b.e, 0.5f), a.a(b.f, 0.5f))));
		}

		text = new c(answers[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 225 : Resolution.baseHeight * 0.5f - 215, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		content.b(text);
	}

	final void showAlienDialog(int type) {
		// type 0 offers 1000 coins, type 1 an energy star, type 2 a remove star; maybeSpawnAlien
		// produces these indices.
		offeredReward = type == 0 ? RewardType.AlienCoin : type == 1 ? RewardType.AlienEnergy : RewardType.AlienTile;
		// Disable the elements on the main page
		mainGroup.a(l.disabled);

		// Dark background
		com.badlogic.gdx.f.a.b.b imageBackground = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		imageBackground.c(Resolution.baseWidth, Resolution.baseHeight);
		imageBackground.a(new b(0, 0, 0, 0));
		imageBackground.a(a.a(new b(0, 0, 0, 0.5f), 0.5f, d.G));
		stage.b(imageBackground);

		e group = new e();
		group.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		group.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		group.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(group);
		// Window panel
		k drawable = new k(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		drawable.a(2, 2);
		com.badlogic.gdx.f.a.b.b window = new com.badlogic.gdx.f.a.b.b(drawable);
		window.c(0, 0);
		window.e(1);
		window.c(1);
		window.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1);
		group.b(window);
		// Zoom pop-up effect
		window.a(a.c(650, 600, 0.5f, d.G));
		window.a(a.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1, 0.5f, d.G));

		// Container for the dialog content
		e content = new e();
		content.b(1, 1, 1, 0);
		content.a(a.a(a.c(0.15f), a.b(0.35f, d.G)));
		group.b(content);

		// Accept touches only after a short delay
		content.a(l.disabled);
		content.a(a.a(a.c(0.4f), a.a(l.enabled)));

		String[][] texts = {
				{"Watch a video", "to add"},
				{"觀看一個影片", "以取得"},
		};

		c text = new c(texts[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 150, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		text = new c(texts[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 85, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		if (type == 0) {
			// Amount with shadow
			text = new c("1000", fontRegularStyle);
			text.e(0.8f, 1.0f);
			sizeToText(text);
			text.a(Resolution.baseWidth * 0.5f + 6,
					Resolution.baseHeight * 0.5f + 11, 1);
			text.e(1);
			text.a(b.v);
			content.b(text);

			text = new c("1000", fontRegularStyle);
			text.e(0.8f, 1.0f);
			sizeToText(text);
			text.a(Resolution.baseWidth * 0.5f + 10,
					Resolution.baseHeight * 0.5f + 15, 1);
			text.e(1);
			text.a(b.s);
			content.b(text);

			// Spinning gold coin
			a_2<? extends ac> framesMap = atlas.b("coin/gold");
			com.badlogic.gdx.graphics.g2d.a animation = new com.badlogic.gdx.graphics.g2d.a(0.1f,
					framesMap.a(0), framesMap.a(1),
					framesMap.a(2), framesMap.a(3),
					framesMap.a(4), framesMap.a(5));
			animation.a(com.badlogic.gdx.graphics.g2d.c.LOOP);
			AnimationDrawable draw_coin = new AnimationDrawable(animation);
			AnimatedActor animatedActor = new AnimatedActor(draw_coin);
			animatedActor.c(60, 60);
			animatedActor.e(1);
			animatedActor.c(1);
			animatedActor.a(Resolution.baseWidth * 0.5f - 120, Resolution.baseHeight * 0.5f + 11, 1);
			content.b(animatedActor);
		} else {
			// Amount with shadow
			text = new c("1", fontRegularStyle);
			text.e(0.8f, 1.0f);
			sizeToText(text);
			text.a(Resolution.baseWidth * 0.5f - 69,
					Resolution.baseHeight * 0.5f + 11, 1);
			text.e(1);
			text.a(b.e);
			content.b(text);

			text = new c("1", fontRegularStyle);
			text.e(0.8f, 1.0f);
			sizeToText(text);
			text.a(Resolution.baseWidth * 0.5f - 65,
					Resolution.baseHeight * 0.5f + 15, 1);
			text.e(1);
			// Energy stars use blueColor and remove stars greenColor, the same colours as the two
			// star rows from showStarPanel.
			text.a(type == 1 ? blueColor : greenColor);
			content.b(text);
			// Star icon with shadow
			com.badlogic.gdx.f.a.b.b imageStar = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/star"));
			imageStar.c(80, 80);
			imageStar.e(1);
			imageStar.c(1);
			imageStar.a(b.e);
			imageStar.a(Resolution.baseWidth * 0.5f - 4,
					Resolution.baseHeight * 0.5f + 6, 1);
			content.b(imageStar);

			imageStar = new com.badlogic.gdx.f.a.b.b(atlas.a("ui/star"));
			imageStar.c(80, 80);
			imageStar.e(1);
			imageStar.c(1);
			imageStar.a(type == 1 ? blueColor : greenColor);
			imageStar.a(Resolution.baseWidth * 0.5f,
					Resolution.baseHeight * 0.5f + 10, 1);
			content.b(imageStar);
		}

		text = new c("?", fontMediumStyle);
		text.e(1.0f, 1.0f);
		sizeToText(text);
		text.a((type == 0 ? 120 : 65) + Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f + 15, 1);
		text.e(1);
		text.a(b.e);
		content.b(text);

		// Yes button
		k greenPatch = new k(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		greenPatch.a(2, 2);
		com.badlogic.gdx.f.a.b.b button = new com.badlogic.gdx.f.a.b.b(greenPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f - 95, 1);
		content.b(button);
		button.a(new MusicOptionListener(this, group, imageBackground));

		// No button
		k redPatch = new k(atlas.a("ui/squareRed"), 6, 6, 6, 6);
		redPatch.a(2, 2);
		button = new com.badlogic.gdx.f.a.b.b(redPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight * 0.5f - 225, 1);
		content.b(button);
		button.a(new ResumeClickListener(this, group, imageBackground));

		// Option text
		String[][] answers = {{"YES", "NO"}, {"是", "否"}};
		text = new c(answers[languageType][0], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 95 : Resolution.baseHeight * 0.5f - 85, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		content.b(text);

		yesLabel = text;
		if (rewardedVideoReady)
			yesLabel.a(languageType == 0 ? "YES" : "是");
		else {
			yesLabel.a(loadingTexts[languageType]);
			yesLabel.a(a.a(a.a(a.a(b.e, 0.5f), a.a(b.f, 0.5f))));
		}

		text = new c(answers[languageType][1], languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (languageType == 0)
			text.e(0.75f, 0.8f);
		else
			text.g(0.85f);
		sizeToText(text);
		text.a(Resolution.baseWidth * 0.5f,
				languageType == 0 ? Resolution.baseHeight * 0.5f - 225 : Resolution.baseHeight * 0.5f - 215, 1);
		text.e(1);
		text.a(b.f);
		text.a(l.disabled);
		content.b(text);
	}

	/**
	 * Repeats the cost text, scale and colour rules of buildHomeButtons; call it after changing
	 * freeCount, coinPrice or gold.
	 */
	final void refreshCoinLabel() {
		costLabel.a(freeCount > 0 ? GameServices.format("   FREE(%d)", freeCount) : GameServices.format("%d", coinPrice));
		if (freeCount > 0)
			costLabel.e(0.6f, 1.2f);
		else
			costLabel.e(0.8f, 1.2f);
		sizeToText(costLabel);
		// 300 is refreshButton's centre y from buildHomeButtons.
		costLabel.a(150,
				300, 1);
		costLabel.e(1);
		costLabel.a(freeCount <= 0 && gold < coinPrice ? b.z : b.c);

		// The coin icon shows only while freeCount is 0.
		coinImage.a(freeCount == 0);
	}

	/**
	 * Rerolls every slot, including the selected one, and then animates each image through
	 * TileImageUpdater, which runs between the two steps of the action.
	 */
	final void rerollTiles() {
		for (int i = 0; i < handTiles.length; i++) {
			tileImages[i].c();
			// A special tile keeps level 9 and only changes kind, redrawn until it differs from
			// the old kind.
			if (handTiles[i][0] == 9) {
				int oldType = handTiles[i][1];
				do {
					handTiles[i][1] = ai.a(0, 3);
				} while (handTiles[i][1] == oldType);
				// Recording the kind lets onTilePlaced avoid giving the same special kind twice in
				// a row.
				lastWildType = handTiles[i][1];
			} else {
				// Normal tiles redraw the level until it differs from the old one, so a reroll
				// changes every normal slot's level.
				int oldType = handTiles[i][0];
				do {
					// Above a score of 500 the level is drawn with upper bound 3 instead of 2.
					if (score > 500) {
						handTiles[i][0] = ai.a(1, 3);
					} else {
						handTiles[i][0] = ai.a(1, 2);
					}
				} while (handTiles[i][0] == oldType);
				// From a score of 2000, kind 2 can appear. Advanced tiles lower the kind-0 chance in
				// both bands.
				if (advancedTiles) {
					if (score < 2000)
						handTiles[i][1] = ai.e(0.6f) ? 0 : 1;
					else
						handTiles[i][1] = ai.e(0.5f) ? 0 : ai.e(0.5f) ? 1 : 2;

				} else {
					if (score < 2000)
						handTiles[i][1] = ai.e(0.75f) ? 0 : 1;
					else
						handTiles[i][1] = ai.e(0.6f) ? 0 : ai.e(0.6f) ? 1 : 2;

				}
			}

			// The image itself is swapped by TileImageUpdater, run between the two scaling steps.
			tileImages[i].a(a.a(
					a.b(0, 0, 0.1f),
					a.a(new TileImageUpdater(this, i)),
					a.b(1, 1, 0.1f)));
		}
	}

	private void bindTileDrop() {
		background.a(new MapDragListener(this));
	}

	public void addEnergy(int val) {
		int prevEnergy = energy;
		energy += val;
		// The result is clamped to 0..99: 90 plus 25 gives 99, and a large negative value gives 0.
		energy = Math.max(0, Math.min(99, energy));

		GameServices.playSound("sound/energy.mp3");

		// Update the energy display
		energyLabel.c();
		energyLabel.a(a.a(ScoreLabel.create(1, "%02d", prevEnergy, energy, 0.25f),
				a.a(new EnergyLabelUpdater(GameScreen.this))));
	}

	@Override
	public void addCoins(int val, float x, float y, int dist) {
		// Popup mode counts the label up from gold minus the prices of selected items, not from
		// the stored gold.
		if (showingPopup) {
			// Count up from the gold left after the selected items are paid
			int prev = gold;
			// The item prices are taken away only from the starting point of the count-up, not
			// from gold.
			for (int i = 0; i < itemSelected.length; i++) {
				if (itemSelected[i]) {
					prev -= itemPrices[i];
				}
			}

			gold += val;
			// Gold is clamped to 0..99999 and saved through GameData at once.
			gold = Math.max(0, Math.min(99999, gold));

			GameData.getInstance().setCoinNum(gold);

			// Update the display
			goldLabel.c();
			goldLabel.a(a.a(
					a.c(0.4f),
					ScoreLabel.create("%d", prev, prev + val, 0.125f),
					a.a(new PriceLabelUpdater(this))));
		} else {
			// Only small gains made during play get the gold multiplier. Rewards of 500 or more,
			// popup gains and post-game gains are not doubled.
			if ((val > 0) && (val < rewardLimit) && !showingPopup && !gameOver)
				val *= goldMultiplier;
			// With goldMultiplier 2, a gain of 10 during play becomes 20; a 500-coin video reward
			// stays 500 when rewardLimit is at or below 500.
			int prevGold = gold;
			gold += val;
			gold = Math.max(0, Math.min(99999, gold));

			GameData.getInstance().setCoinNum(gold);
			// Update the display
			goldLabel.c();
			// For gains the 0.4 pause comes before the count, while the particles fly; for losses
			// it comes after. GoldLabelUpdater runs at the end.
			goldLabel.a(a.a(
					a.c(prevGold > gold ? 0 : 0.4f),
					ScoreLabel.create("%d", prevGold, gold, 0.125f), a.c(prevGold <= gold ? 0 : 0.4f),
					a.a(new GoldLabelUpdater(this))));
		}
		// Bounce the gold icon
		goldIcon.c();
		goldIcon.a(a.a(
				a.c(0.4f),
				a.b(1.2f, 1.2f, 0.1f),
				a.b(1, 1, 0.1f)));

		// Flying coin particles
		a_2<? extends ac> framesMap = atlas.b("coin/gold");
		// Gains spawn one particle per coin up to 20 and losses up to 10; with val 15, 15
		// particles spawn and the first 10 play the coin sound.
		if (val > 0) {
			for (int i = 0, cnt = Math.min(20, val); i < cnt; i++) {
				int coinType = ai.a(0, 5);
				// coinType rotates the six frame indices, so particles start on different frames
				// of the same spin.
				com.badlogic.gdx.graphics.g2d.a animation = new com.badlogic.gdx.graphics.g2d.a(0.1f,
						framesMap.a((coinType + 0) % 6), framesMap.a((coinType + 1) % 6),
						framesMap.a((coinType + 2) % 6), framesMap.a((coinType + 3) % 6),
						framesMap.a((coinType + 4) % 6), framesMap.a((coinType + 5) % 6));
				animation.a(com.badlogic.gdx.graphics.g2d.c.LOOP);
				AnimationDrawable draw_coin = new AnimationDrawable(animation);
				AnimatedActor animatedActor = new AnimatedActor(draw_coin);
				animatedActor.c(50, 50);
				animatedActor.e(1);
				animatedActor.c(1);
				// Gain particles start within ±dist of (x, y); dist 0, as the mine payout uses,
				// starts them all on the same point.
				animatedActor.a(ai.a(-dist, dist) + x, ai.a(-dist, dist) + y, 1);
				float delay = ai.a(0.375f, 0.625f);
				if (i < 10)
					animatedActor.a(a.a(a.c(delay),
							PlaySoundAction.create("sound/coin" + 5 + ".mp3", 0.45f),
							a.b()));
				else
					animatedActor.a(a.a(a.c(delay),
							a.b()));
				if (showingPopup)
					animatedActor.a(a.a(Resolution.baseWidth * 0.5f, goldPanel.b(1), 1, delay));
				else
					animatedActor.a(a.a(Resolution.baseWidth * 0.5f + 50, Resolution.baseHeight - 240, 1, delay));
				animatedActor.a(a.a(1.0f));
				stage.b(animatedActor);
			}
		} else if (val < 0) {
			// Loss particles go the other way: from around the gold label toward (x, y).
			for (int i = 0, cnt = Math.min(10, -val); i < cnt; i++) {
				int coinType = ai.a(0, 5);
				com.badlogic.gdx.graphics.g2d.a animation = new com.badlogic.gdx.graphics.g2d.a(0.1f,
						framesMap.a((coinType + 0) % 6), framesMap.a((coinType + 1) % 6),
						framesMap.a((coinType + 2) % 6), framesMap.a((coinType + 3) % 6),
						framesMap.a((coinType + 4) % 6), framesMap.a((coinType + 5) % 6));
				animation.a(com.badlogic.gdx.graphics.g2d.c.LOOP);
				AnimationDrawable draw_coin = new AnimationDrawable(animation);
				AnimatedActor animatedActor = new AnimatedActor(draw_coin);
				animatedActor.c(50, 50);
				animatedActor.e(1);
				animatedActor.c(1);
				animatedActor.a(Resolution.baseWidth * 0.5f + 50 + ai.a(-dist, dist), Resolution.baseHeight - 240 + ai.a(-dist, dist), 1);
				float delay = ai.a(0.375f, 0.625f);
				if (i < 10)
					animatedActor.a(a.a(a.c(delay),
							PlaySoundAction.create("sound/coin" + 5 + ".mp3", 0.45f),
							a.b()));
				else
					animatedActor.a(a.a(a.c(delay),
							a.b()));
				animatedActor.a(a.a(x, y, 1, delay));
				animatedActor.a(a.a(1.0f));
				stage.b(animatedActor);
			}
		}
		refreshCoinLabel();
	}

	@Override
	public void addScore(int val) {
		// The label is re-laid out after each change because sizeToText changes its width and it
		// is centred.
		score += val;
		scoreLabel.a(GameServices.format("Score:%04d", score));

		sizeToText(scoreLabel);
		scoreLabel.a(Resolution.baseWidth * 0.5f,
				Resolution.baseHeight - 90, 1);

		// Only the on-screen best score changes here; showGameOver saves it through GameData.
		if (score > bestScore) {
			bestScore = score;
			bestScoreLabel.a(GameServices.format("Best Score:%04d", bestScore));
			sizeToText(bestScoreLabel);
			bestScoreLabel.a(Resolution.baseWidth * 0.5f,
					Resolution.baseHeight - 170, 1);
		}
	}

	@Override
	public void onTileMerged(int count) {
		// Update energy
		if (comboStartEnergy == -1)
			comboStartEnergy = energy;
		else
			comboCount++;

		// The first merge of a turn records the energy before any gain; each later merge in the
		// same turn raises comboCount.
		maxCombo = Math.max(count, maxCombo);
		// Gain is count*2 - 5 plus 2 per earlier merge this turn: a first merge of 3 gives 1, and
		// a second merge of 4 gives 3 + 2 = 5. Merges under 3 give nothing.
		if (count >= 3)
			energy += (count * 2 - 5) + comboCount * 2;
	}

	@Override
	public void onPieceUsed() {
		// Only records the slot and shrinks its image; the slot is refilled at the turn end by
		// onTilePlaced or returnToHand.
		usedIndex = selectedIndex;
		tileImages[selectedIndex].c();
		tileImages[selectedIndex].a(a.b(0, 0, 0.1f));
	}

	@Override
	public void returnToHand(int level, int kind) {
		// Puts the returned tile back into the used slot instead of drawing a new one; the rest of
		// the turn-end work matches onTilePlaced.
		int index = usedIndex;

		tileImages[index].c();
		tileImages[index].a(a.b(1, 1, 0.1f));
		handTiles[index][0] = level;
		handTiles[index][1] = kind;
		tileImages[index].a(new com.badlogic.gdx.f.a.c.k(atlas.a("tile/30/t" + handTiles[index][0] + handTiles[index][1])));
		b tileColor = handTiles[index][0] == 9 ? highlightColor : normalColor;
		selectionFrame.a(a.a(tileColor, 0.1f));

		maxCombo = 0;

		// Space is recounted after each turn, since the board has just changed.
		spaceCount = board.countEmpty();
		spaceLabel.a(GameServices.format("%02d", spaceCount));
		sizeToText(spaceLabel);
		spaceLabel.e(1);
		spaceLabel.a(Resolution.baseWidth - 95, Resolution.baseHeight - 280, 1);

		// Colour bands: 10 or more green, 7 to 9 b.s, 4 to 6 b.v, below 4 b.z.
		spaceLabel.a(spaceCount >= 10 ? greenColor : spaceCount >= 7 ? b.s : spaceCount >= 4 ? b.v : b.z);

		// Returning a tile still counts as a used tile and still costs one energy.
		usedTileCount++;
		energy--;
		if (comboStartEnergy == -1)
			comboStartEnergy = energy + 1;

		energyLabel.c();
		energyLabel.a(a.a(ScoreLabel.create(1, "%02d", comboStartEnergy, energy, 0.25f),
				a.a(new EnergyLabelUpdater(GameScreen.this))));

		comboStartEnergy = -1;
		comboCount = 0;

		checkEndTurn();

		maybeSpawnAlien();
	}

	@Override
	public void onTilePlaced() {
		// Mine tiles held in hand pay one gold per turn
		for (int i = 0; i < handTiles.length; i++) {
			// Every other slot holding a level-9, kind-3 tile pays 1 gold; the used slot is
			// skipped because its tile was just played.
			if (i != usedIndex && handTiles[i][0] == 9 && handTiles[i][1] == 3) {
				com.badlogic.gdx.math.aq slotPos = tileImages[i].b(new com.badlogic.gdx.math.aq(tileImages[i].r(), tileImages[i].s()));
				// dist 0 makes the coin start exactly at the slot.
				addCoins(1, slotPos.d, slotPos.e, 0);
			}
		}
		// Refills the slot played this turn, which onPieceUsed recorded.
		int index = usedIndex;

		tileImages[index].c();
		tileImages[index].a(a.b(1, 1, 0.1f));

		// A merge of 4 or more this turn yields a special tile instead of a normal one.
		if (maxCombo >= 4) {
			handTiles[index][0] = 9;
			// The kind is redrawn until it differs from lastWildType, so two special tiles in a
			// row never share a kind.
			do {
				handTiles[index][1] = ai.a(0, 3);
				if (handTiles[index][1] != lastWildType) break;
			} while (true);
			lastWildType = handTiles[index][1];
			// Combo of 5 or more: coins and a cheaper price
			if (maxCombo >= 5) {
				addCoins(10, Resolution.baseWidth * 0.5f,
						Resolution.baseHeight * 0.5f, 350);
				// From 50 the price drops to 25 and then 0, never below.
				coinPrice = Math.max(0, coinPrice - 25);
				// Combo of 6 or more: one more free use
				if (maxCombo >= 6) {
					// Free uses are capped at 9, which keeps "FREE(%d)" to one digit.
					freeCount = Math.min(9, freeCount + 1);
				}
				refreshCoinLabel();
			}
			// Feeds the "Special Tile" row of the results.
			specialTileCount++;
		} else {

			// A normal tile uses the same level and kind rules as rerollTiles, except that the
			// level need not differ from the old one.
			if (score > 500) {
				handTiles[index][0] = ai.a(1, 3);
			} else {
				handTiles[index][0] = ai.a(1, 2);
			}
			if (advancedTiles) {
				if (score < 2000)
					handTiles[index][1] = ai.e(0.6f) ? 0 : 1;
				else
					handTiles[index][1] = ai.e(0.5f) ? 0 : ai.e(0.5f) ? 1 : 2;

			} else {
				if (score < 2000)
					handTiles[index][1] = ai.e(0.75f) ? 0 : 1;
				else
					handTiles[index][1] = ai.e(0.6f) ? 0 : ai.e(0.6f) ? 1 : 2;

			}
		}
		tileImages[index].a(new com.badlogic.gdx.f.a.c.k(atlas.a("tile/30/t" + handTiles[index][0] + handTiles[index][1])));
		b tileColor = handTiles[index][0] == 9 ? highlightColor : normalColor;
		selectionFrame.a(a.a(tileColor, 0.1f));

		maxCombo = 0;

		spaceCount = board.countEmpty();
		spaceLabel.a(GameServices.format("%02d", spaceCount));
		sizeToText(spaceLabel);
		spaceLabel.e(1);
		spaceLabel.a(Resolution.baseWidth - 95, Resolution.baseHeight - 280, 1);

		spaceLabel.a(spaceCount >= 10 ? greenColor : spaceCount >= 7 ? b.s : spaceCount >= 4 ? b.v : b.z);

		usedTileCount++;
		// With no merge, energy 30 becomes 29 and comboStartEnergy is set to 30, so the label
		// counts 30 to 29. If onTileMerged already set the snapshot, the count starts from the
		// energy before the merges.
		energy--;
		if (comboStartEnergy == -1)
			comboStartEnergy = energy + 1;

		// The label animation ends with EnergyLabelUpdater.
		energyLabel.c();
		energyLabel.a(a.a(ScoreLabel.create(1, "%02d", comboStartEnergy, energy, 0.25f),
				a.a(new EnergyLabelUpdater(GameScreen.this))));

		// The snapshot and combo count are cleared so the next turn starts fresh.
		comboStartEnergy = -1;
		comboCount = 0;

		// The end check runs before the alien check; each can open its own dialog.
		checkEndTurn();

		maybeSpawnAlien();
	}

	@Override
	public void onSpecialUsed(int type, int level) {
		// Only type 1 counts toward the "Level 4 Tile" results row.
		if (type == 1)
			level4TileCount++;
	}

	private void checkEndTurn() {
		// Space is checked before energy, so when both are 0 the remove offer comes first. With no
		// stars of the needed kind the game ends; on Android a video is loaded before the offer
		// opens.
		if (spaceCount == 0) {
			if (isAndroid) {
				if (removeStars > 0) {
					GameServices.loadRewardedVideo();
					showRemoveDialog();
				} else
					showGameOver();
			} else {
				if (removeStars > 0) {
					showRemoveDialog();
				} else
					showGameOver();
			}
		} else if (energy == 0) {
			if (isAndroid) {
				if (energyStars > 0) {
					GameServices.loadRewardedVideo();
					showEnergyDialog();
				} else
					showGameOver();
			} else {
				if (energyStars > 0) {
					showEnergyDialog();
				} else
					showGameOver();
			}
		}
	}

	private void maybeSpawnAlien() {
		// At most one alien exists at a time (alienImage must be null), and none appears before
		// usedTileCount reaches nextAlienAt; otherwise ai.e(0.2f) decides, once per turn.
		if (alienImage == null && nextAlienAt <= usedTileCount && ai.e(0.2f)) {
			System.out.println("createAlien");
			// Rewarded (video) aliens appear only on Android. Non-rewarded ones give coins or 5
			// energy.
			boolean isRewarded = isAndroid ? ai.e(0.4f) : false;

			int type;
			// Rewarded types are 0 coins, 1 energy star and 2 remove star, the mapping used by
			// showAlienDialog.
			if (isRewarded) {
				// At 4 remove stars, type 2 is left out, and at 4 energy stars type 1 is left out,
				// because render would cap that star anyway.
				if (removeStars >= 4) {
					if (ai.e(0.8f))
						type = 0;
					else
						type = 1;
				} else if (energyStars >= 4) {
					if (ai.e(0.8f))
						type = 0;
					else
						type = 2;
				} else {
					if (ai.e(0.55f))
						type = 0;
					else if (ai.e(0.55f))
						type = 1;
					else
						type = 2;
				}
			} else if (ai.e(0.5f))
				type = 0;
			else
				type = 1;

			// Colour and image are picked by the same type index: 0, 1 or 2.
			b[] colors = {b.v, blueColor, greenColor};
			String[] images = {"alien/shipYellow_manned", "alien/shipBlue_manned", "alien/shipGreen_manned"};

			// Its image is chosen by type; it enters at x -300 and moves to 700, and stays
			// disabled until it arrives.
			alienImage = new com.badlogic.gdx.f.a.b.b(atlas.a(images[type]));
			alienImage.e(1);
			alienImage.c(1);
			alienImage.a(-300,
					250);
			alienImage.a(l.disabled);

			alienImage.a(a.a(a.a(0.25f), a.b(0.25f), a.a(0.25f), a.b(0.25f)));
			alienImage.a(a.a(a.a(700, 250, 1.0f, d.M), a.a(l.enabled)));
			// Rewarded aliens also cycle through their type colour and are drawn at scale 1.2.
			if (isRewarded) {
				alienImage.a(a.a(a.a(a.a(colors[type], 0.5f), a.a(b.c, 0.5f))));
				alienImage.e(1.2f);
			}
			mainGroup.b(alienImage);
			alienImage.a(new AlienRewardListener(GameScreen.this, isRewarded, type));
		}
	}

	final void showGameOver() {
		// The alien, if present, stops taking taps once the game is over.
		if (alienImage != null)
			alienImage.a(l.disabled);

		// Best score is saved only when it beats the stored maximum, and the board tiles are saved
		// for every game over.
		if (score > GameData.maxScore) {
			GameData.getInstance().updateMaxScore(score);
			bestScore = GameData.maxScore;
		}
		GameData.getInstance().saveTiles(board.getCells());
		// Only home stays usable on the main group. The help and refresh controls are disabled.
		mainGroup.a(l.childrenOnly);

		questionButton.a(l.disabled);
		refreshGroup.a(l.disabled);
		// mainGroup is set to childrenOnly, the help and refresh controls are disabled, and the
		// home button is explicitly made visible and enabled.
		homeButton.a(true);
		homeButton.a(l.enabled);

		// Dark background
		com.badlogic.gdx.f.a.b.b imageBackground = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		imageBackground.c(Resolution.baseWidth, Resolution.baseHeight);
		imageBackground.a(new b(0, 0, 0, 0));
		imageBackground.a(a.a(a.c(0.25f), a.a(new b(0, 0, 0, 0.25f), 0.5f, d.G)));
		imageBackground.a(l.disabled);
		stage.b(imageBackground);

		// Window
		e group = new e();
		group.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		group.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		group.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(group);

		k drawable = new k(atlas.a("ui/glassPanel_corners"), 10, 10, 10, 10);
		drawable.a(2, 2);
		com.badlogic.gdx.f.a.b.b resultPanel = new com.badlogic.gdx.f.a.b.b(drawable);
		resultPanel.c(0, 0);
		resultPanel.e(1);
		resultPanel.c(1);
		resultPanel.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f, 1);
		resultPanel.a(false);
		// The result panel starts at 0x0 and grows to 800x840 after a 0.25 s wait.
		resultPanel.a(a.a(
				a.c(0.25f), a.a(), a.b(a.c(800, 840, 0.5f, d.G), a.a(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f, 1, 0.5f, d.G))));
		group.b(resultPanel);

		// Game over message
		c gameOverLabel = new c(languageType == 0 ? "Game over" : "遊戲結束", languageType == 0 ? fontRegularStyle : fontLargeStyle);
		gameOverLabel.a(new b(1, 1, 1, 0));
		gameOverLabel.e(languageType == 0 ? 1.4f : 2, 2);
		sizeToText(gameOverLabel);
		gameOverLabel.e(1);
		gameOverLabel.a(10 + Resolution.baseWidth * 0.5f, (languageType == 0 ? 0 : 5) + 0.5f * Resolution.baseHeight, 1);
		gameOverLabel.a(a.a(
				a.c(0.5f), a.b(0.5f), a.c(0.5f), a.a(0.5f), a.b()));
		group.b(gameOverLabel);

		c resultLabel = new c(languageType == 0 ? "Final Result" : "最終結果", languageType == 0 ? fontRegularStyle : fontLargeStyle);
		resultLabel.a(new b(1, 1, 1, 0));
		resultLabel.e(languageType == 0 ? 1.3f : 2, 2);
		sizeToText(resultLabel);
		resultLabel.e(1);
		resultLabel.a(10 + Resolution.baseWidth * 0.5f, (languageType == 0 ? 0 : 5) + 500, 1);
		resultLabel.a(a.a(
				a.c(2.0f), a.b(a.b(0.5f), a.b(0, 630, 0.5f, d.G))));
		group.b(resultLabel);

		// Result rows
		String[][] rowTitles = {
				{"Game Play", "Used Tile", "Special Tile", "Level 4 Tile"},
				{"遊戲得分", "使用板塊", "特殊板塊", "四級板塊"}
		};

		// The order of values must match the order of rowTitles and coefficients.
		int[] values = {score, usedTileCount, specialTileCount, level4TileCount};
		int cnt = rowTitles[languageType].length;
		float rowX = 110;
		float rowSpacing = 100;
		float firstRowY = 980;
		// Bonus gold per row is the value times its coefficient, doubled outside Android. bonusSums
		// is cumulative. Example on Android: score 1000 gives 25, and 40 used tiles adds 30,
		// giving 55.
		float[] coefficients = {0.025f, 0.75f, 10, 100};

		// bonusSums holds running totals; the extraGoldValue sequence reads exactly indices 0 to
		// 3, so there must be four rows.
		int[] bonusSums = new int[cnt];
		c[] rowTitleLabels = new c[cnt];
		c[] rowValueLabels = new c[cnt];
		for (int i = 0; i < cnt; i++) {
			c rowLabel = new c(rowTitles[languageType][i], languageType == 0 ? fontRegularStyle : fontLargeStyle);
			rowLabel.a(new b(1, 1, 1, 0));
			rowLabel.e(languageType == 0 ? 0.84f : 1.2f, 1.2f);
			sizeToText(rowLabel);
			rowLabel.e(8);
			rowLabel.a(rowX, (languageType == 0 ? 0 : 5) + (firstRowY - i * rowSpacing), 8);
			rowLabel.a(a.a(a.c(2.5f + i * 0.8f),
					a.b(0.5f)));
			group.b(rowLabel);
			rowTitleLabels[i] = rowLabel;

			// Value counting up, then back down
			rowLabel = new c("0", fontRegularStyle);
			rowLabel.a(new b(1, 1, 1, 0));
			rowLabel.e(0.84f, 1.2f);
			sizeToText(rowLabel);
			rowLabel.e(16);
			rowLabel.a(Resolution.baseWidth - rowX,
					firstRowY - i * rowSpacing, 16);
			// Each value counts up from 0 with its row, then counts back down to 0 later as it is
			// added into the gold total.
			rowLabel.a(a.a(a.c(2.5f + i * 0.8f),
					a.b(0.5f),
					ScoreLabel.create("%d", 0, values[i], 1f)
			));
			rowLabel.a(a.a(
					a.c(3.5f + cnt + i * 0.75f),
					ScoreLabel.create(
							"%d", values[i], 0, 0.5f)));
			group.b(rowLabel);
			rowValueLabels[i] = rowLabel;
			// The cast truncates: a score of 1234 gives 30.85, which becomes 30 on Android and 61
			// elsewhere (61.7 truncated).
			bonusSums[i] = (int) ((isAndroid ? 1 : 2) * (coefficients[i] * values[i]));
			if (i > 0)
				bonusSums[i] += bonusSums[i - 1];
		}

		// The last running total is the whole bonus.
		int bonusGold = bonusSums[cnt - 1];

		// Save the gold including the bonus
		GameData.getInstance().setCoinNum(Math.max(0, Math.min(99999, gold + bonusGold)));

		// Separator line
		int lineY = 580;
		com.badlogic.gdx.f.a.b.b lineImage = new com.badlogic.gdx.f.a.b.b(atlas.a("white"));
		lineImage.c(1, 1);
		lineImage.e(1);
		lineImage.c(1);
		lineImage.a(new b(1, 1, 1, 0));
		lineImage.a(Resolution.baseWidth * 0.5f, lineY, 1);
		lineImage.a(a.a(
				a.c(2.0f + cnt),
				a.b(a.b(0.5f, d.G), a.d(700, 4, 0.5f, d.G))));
		group.b(lineImage);
		// Extra gold label
		c extraGoldLabel = new c(languageType == 0 ? "Extra Gold" : "額外金幣", languageType == 0 ? fontRegularStyle : fontLargeStyle);
		extraGoldLabel.a(new b(1, 1, 1, 0));
		extraGoldLabel.e(languageType == 0 ? 0.9f : 1.28f, 1.28f);
		sizeToText(extraGoldLabel);
		extraGoldLabel.e(8);
		extraGoldLabel.a(rowX, (languageType == 0 ? 0 : 5) + 480, 8);
		extraGoldLabel.a(a.a(
				a.c(3.0f + cnt), a.b(0.5f)));
		group.b(extraGoldLabel);

		// Extra gold value, summed row by row
		RestartListener restartListener = new RestartListener(this);
		c extraGoldValue = new c("0", fontRegularStyle);
		extraGoldValue.a(new b(1, 1, 1, 0));
		extraGoldValue.e(0.9f, 1.28f);
		sizeToText(extraGoldValue);
		extraGoldValue.e(16);
		int extraGoldY = 480;
		extraGoldValue.a(Resolution.baseWidth - rowX,
				extraGoldY, 16);
		// The total steps through each running sum, pausing 0.25 s between them, then runs
		// DismissRewardRunnable with the final bonus.
		extraGoldValue.a(a.a(a.c(cnt + 3.0f),
				a.b(0.5f),
				ScoreLabel.create("%d", 0, bonusSums[0], 0.5f), a.c(0.25f),
				ScoreLabel.create("%d", bonusSums[0], bonusSums[1], 0.5f), a.c(0.25f),
				ScoreLabel.create("%d", bonusSums[1], bonusSums[2], 0.5f), a.c(0.25f),
				ScoreLabel.create("%d", bonusSums[2], bonusSums[3], 0.5f), a.c(0.25f),
				a.a(new DismissRewardRunnable(this, group, restartListener, bonusGold))));
		group.b(extraGoldValue);

		// gameOver is set only after the screen is built; from the next frame render pans the
		// board and stops long presses.
		gameOver = true;
		group.a(l.enabled);
		group.a(new RewardPopupListener(this, resultPanel, gameOverLabel, resultLabel,
				rowTitleLabels, rowValueLabels, lineImage, extraGoldLabel, extraGoldValue, bonusGold, group, restartListener));
	}

	protected void openShop() {
		goldIcon.a();
		goldLabel.a();
		// The shop popup is built at baseHeight - 280.
		super.buildShopPopup(Resolution.baseHeight - 280);
	}
}
