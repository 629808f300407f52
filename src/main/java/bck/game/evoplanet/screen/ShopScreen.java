/*
 * Builds the item shop's scene2d screen: the constructor creates a shared viewport, two stages, an
 * InputMultiplexer fed by a GestureDetector and by the screen itself, and three fonts. render
 * makes that multiplexer the input processor on every frame, clears the GL buffers and calls the
 * drawContent hook. buildShopPopup and buildWatchVideoDialog both read atlas, mainGroup,
 * bannerHeight and GameData.languageType, so atlas and mainGroup must be set before either is
 * called. The shop grid keeps itemSelected, itemPrices, priceLabels and gold in step by item
 * index, and startGame then opens a GameScreen with the chosen items. Reward and rewarded-video
 * callbacks write rewardName, rewardAmount and rewardedVideoReady, which the dialog reads.
 */
package bck.game.evoplanet.screen;

import app.ui.AnimatedActor;
import app.ui.AnimationDrawable;
import app.screen.Screen;
import app.screen.ScreenManager;
import app.screen.transition.FadeTransition;
import app.screen.transition.SlideTransition;
import app.screen.transition.Transition;
import app.core.Assets;
import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Every gesture and input handler here returns false, so InputMultiplexer passes each event on to
 * the next processor it holds, and the stages still get touches.
 */
public class ShopScreen extends Screen implements GameListener, GestureDetector.GestureListener, InputProcessor {

	/**
	 * Display names and descriptions are indexed as [GameData.languageType][itemIndex], where 0 is
	 * English and 1 is Chinese. Both rows must keep the same length and order as itemPrices and
	 * itemSelected.
	 */
	protected static final String[][] itemNames = {
			{ "Special Tile", "Second Chance", "More Gold", "Free Refresh", "Advanced Tile", "Extra Bag" },
			{ "特殊板塊", "第二次機會", "更多金幣", "重新整理", "高級板塊", "額外背包" } };
	/**
	 * Indexed the same way as itemNames, by language and then by item; the line breaks inside the
	 * strings split each description into two lines.
	 */
	protected static final String[][] itemDescriptions = {
			{ "get 2 special tiles\nat the beginning", "the chance of revival + 1", "200% the gold you get in the playing",
					"get 2 free refresh\nat the beginning", "get more high-level normal tiles",
					"you can keep 5 tiles in once time" },
			{ "當遊戲開始時\n獲得2個特殊板塊", "遊戲結束時\n復活重生次數+1", "遊戲過程中\n獲得的金幣200%", "當遊戲開始時\n獲得2個重置道具",
					"更高機率獲得\n較高等級的板塊", "現在您可以\n同時持有5個板塊" } };

	/**
	 * Indexed by GameData.languageType: 0 for English and 1 for Chinese.
	 */
	protected static final String[] shopTitles = { "Item Shop", "物品商店" };
	protected static final String[] questionTexts = { "What do you need?", "請問您需要什麼？" };
	/**
	 * Each format takes one integer. For item 2 with unlockStep 1800 the English text reads "Reach
	 * 3600" and then "to UNLOCK" on the next line.
	 */
	protected static final String[] unlockFormats = { "Reach %d\nto UNLOCK", "達到%d\n以解鎖" };

	// Ready from the start off Android; set again each time a rewarded video reports whether it is loaded.
	protected static boolean rewardedVideoReady = Gdx.app.getType() != Application.ApplicationType.Android;
	/**
	 * Worked out once from the platform type when the class loads and never changed after that.
	 */
	protected final static boolean isAndroid = Gdx.app.getType() == Application.ApplicationType.Android;

	protected Label titleLabel;
	protected Label questionLabel;
	/**
	 * Null until buildWatchVideoDialog runs; onRewardedVideoAdLoaded only posts a label refresh
	 * when it is non-null.
	 */
	protected Label yesLabel;

	protected TextureAtlas atlas;
	protected com.badlogic.gdx.b.c viewport;
	protected Group mainGroup;
	protected Image[][] backgroundTiles;
	protected Image goldIcon;
	protected Label goldLabel;
	protected Image goldPanel;
	/**
	 * One entry per item, filled by buildShopPopup. A locked item holds its unlock label and an
	 * unlocked item holds its price label, so the recolouring loop covers both cases.
	 */
	protected Label[] priceLabels;
	/**
	 * Shrinks the popup layers to the space above the banner; at 0 their scale is exactly 1.
	 */
	protected float bannerHeight = 0f;

	protected boolean needsBuild = true;
	protected float elapsedTime = 0f;
	/**
	 * The coins the player holds before choosing items. The popup shows this value minus the
	 * prices of the selected items, not the raw value.
	 */
	protected int gold = 0;
	// Items stay locked until the best score reaches this value times their index.
	protected final int unlockStep = 1800;
	protected boolean showingPopup = false;
	/**
	 * Sized from itemNames[0], so it holds six flags and must stay as long as itemPrices and
	 * priceLabels.
	 */
	protected boolean[] itemSelected = new boolean[itemNames[0].length];
	/**
	 * Prices by item index; for example itemPrices[3] is 400 for the Free Refresh item.
	 */
	protected int[] itemPrices = { 200, 250, 300, 400, 450, 500 };
	protected boolean boardDrifting = true;
	protected final int rewardLimit = 500;
	protected String rewardName = "";
	/**
	 * Starts at -1 and becomes -999 after a cancel, so "no result yet" and "cancelled" are
	 * separate values; onReward replaces it with the amount it receives.
	 */
	protected int rewardAmount = -1;
	protected RewardType offeredReward = RewardType.EarnCoin;
	/**
	 * Shown on the YES button in place of its label while rewardedVideoReady is false, indexed by
	 * language.
	 */
	protected final String[] loadingTexts = { "Video is Loading", "影片讀取中" };
	protected InputMultiplexer inputMultiplexer;
	private Viewport stageViewport;
	protected Stage background;
	protected Stage stage;
	protected TileBoard board;
	protected BitmapFont fontRegular;
	protected Label.LabelStyle fontRegularStyle;
	protected BitmapFont fontMedium;
	protected Label.LabelStyle fontMediumStyle;
	protected BitmapFont fontLarge;
	protected Label.LabelStyle fontLargeStyle;

	/**
	 * Both stages are built on the one stageViewport object, so the single update in resize
	 * reaches both of them.
	 */
	public ShopScreen(final ScreenManager p_screenManager) {
		super(p_screenManager);

		inputMultiplexer = new InputMultiplexer();
		GestureDetector gestureDetector;
		inputMultiplexer.a(gestureDetector = new GestureDetector(this));
		gestureDetector.a(0.5f);
		inputMultiplexer.a(this);
		// Makes the back key reach this app's input processors instead of being handled by the
		// system.
		Gdx.input.setCatchBackKey(true);

		stageViewport = new com.badlogic.gdx.utils.c.b(Resolution.baseWidth, Resolution.baseHeight);
		background = new KeyForwardingWidget(this, stageViewport);
		stage = new Stage(stageViewport);
		inputMultiplexer.a(background);
		inputMultiplexer.a(stage);

		// The board gets this screen passed in, and hide and startGame later act on it.
		board = new TileBoard(this);

		// Each font gets its own LabelStyle. English text uses fontMediumStyle and Chinese text
		// uses fontLargeStyle throughout the builders. All three fonts are disposed in hide.
		this.fontRegular = new BitmapFont(Gdx.files.internal("font/font.fnt"));
		this.fontRegular.a(true);
		this.fontRegularStyle = new Label.LabelStyle(this.fontRegular, Color.c);

		this.fontMedium = new BitmapFont(Gdx.files.internal("font/font2.fnt"));
		this.fontMedium.a(true);
		this.fontMediumStyle = new Label.LabelStyle(this.fontMedium, Color.c);

		this.fontLarge = new BitmapFont(Gdx.files.internal("font/font3.fnt"));
		this.fontLarge.a(true);
		this.fontLargeStyle = new Label.LabelStyle(this.fontLarge, Color.c);
	}

	/**
	 * Empty hook; render never calls it.
	 */
	protected void update(final float p_step) {

	}

	@Override
	public void render(final float p_step) {
		// Set again on every frame so that this screen's multiplexer takes input even after
		// another processor was set, for example by a previous screen.
		Gdx.input.setInputProcessor(inputMultiplexer);
		elapsedTime += p_step;

		Gdx.g.glClearColor(0.3f, 0.3f, 0.7f, 1f);
		Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// Depth testing and back-face culling are turned on and blending is turned off; the blend
		// function set here only takes effect where later drawing enables GL_BLEND.
		Gdx.g.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.g.glEnable(GL20.GL_CULL_FACE);
		Gdx.g.glCullFace(GL20.GL_BACK);
		Gdx.g.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.g.glDisable(GL20.GL_BLEND);

		// Empty hook; all drawing for this screen goes through it.
		drawContent();
	}

	/**
	 * Adds the offsets to the values read from each tile and wraps the results, keeping x within
	 * -512..1024 (period 1536) and y within -512..2048 (period 2560). Example: x = 1000 moved by
	 * +50 becomes 1050, which is above 1024, so it becomes -486. y = -20 moved by -500 becomes
	 * -520, which wraps to 2040. Each bound is checked only once, so an offset bigger than a full
	 * period in one call leaves the tile outside its range.
	 */
	protected void wrapTiles(final float p_offsetX, final float p_offsetY) {
		float tmpPosX = 0f;
		float tmpPosY = 0f;

		for (int i = 0; i < backgroundTiles.length; i++) {
			for (int j = 0; j < backgroundTiles[i].length; j++) {
				tmpPosX = backgroundTiles[i][j].k() + p_offsetX;
				tmpPosY = backgroundTiles[i][j].l() + p_offsetY;

				if (tmpPosX > 1024) {
					tmpPosX -= 1536;
				}

				if (tmpPosX < -512) {
					tmpPosX += 1536;
				}

				if (tmpPosY > 2048) {
					tmpPosY -= 2048 + 512;
				}

				if (tmpPosY < -512) {
					tmpPosY += 2048 + 512;
				}

				backgroundTiles[i][j].a(tmpPosX, tmpPosY);
			}
		}
	}

	protected void drawContent() {

	}

	/**
	 * GameListener callbacks that have no effect on this screen.
	 */
	@Override
	public void addCoins(final int p_amount, final float p_originX, final float p_originY,
			final int p_spread) {

	}

	@Override
	public void addScore(final int p_score) {

	}

	@Override
	public void onReward(final String p_type, final int p_amount) {
		// Stores the reward as it is given and does not check p_type or p_amount.
		System.out.println("getReward:\t" + p_type + "\t" + p_amount);
		rewardName = p_type;
		rewardAmount = p_amount;
	}

	@Override
	public void onRewardCancel() {
		// rewardName is cleared together with rewardAmount, so code that checks either one sees no
		// reward.
		System.out.println("cancelReward");
		rewardName = "";
		rewardAmount = -999;
	}

	@Override
	public void onTileMerged(final int p_count) {

	}

	@Override
	public void onPieceUsed() {

	}

	@Override
	public void returnToHand(final int p_level, final int p_kind) {

	}

	@Override
	public void onTilePlaced() {

	}

	@Override
	public void onSpecialUsed(final int p_type, final int p_level) {

	}

	@Override
	public void onRewardedVideoAdLoaded(final boolean p_available) {
		System.out.println("onRewardedVideoAdLoaded(" + p_available + ")");
		// Kept static, so the last reported readiness carries over to every later dialog,
		// including those of other instances.
		rewardedVideoReady = p_available;
		if (yesLabel != null) {
			// Posted to the rendering thread, which runs the refresher on a later frame, because
			// this callback may arrive from a different thread than the one that draws scene2d
			// actors.
			Gdx.app.postRunnable(new LabelRefresher(this));
		}
	}

	@Override
	public void show() {
		// Requests the game atlas and the badge image through Assets; the code that fills the
		// atlas field is not in this class.
		Assets.getInstance().load("image/game_asset.txt", TextureAtlas.class);
		Assets.getInstance().load("image/play_store_badge.png", com.badlogic.gdx.graphics.u.class);
	}

	@Override
	public void prepare() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resize(final int p_width, final int p_height) {
		// Only stageViewport is updated here, and because both stages share it, both follow the
		// new window size.
		stageViewport.a(p_width, p_height);
	}

	@Override
	public void resume() {

	}

	/**
	 * The fonts, stages and board are released when the screen is hidden, not in dispose. The
	 * screen cannot be shown again after hide without building it anew.
	 */
	@Override
	public void hide() {
		this.fontRegular.dispose();
		this.fontMedium.dispose();
		this.fontLarge.dispose();
		board.dispose();
		background.dispose();
		stage.dispose();
	}

	@Override
	public void dispose() {

	}

	/**
	 * Builds a modal that offers a video in exchange for coins. The main group stops taking
	 * touches while the modal is open. backdropLayer holds the dimmed backdrop and panelLayer
	 * holds the panel. Both are scaled to fit above the banner.
	 */
	protected void buildWatchVideoDialog() {
		// The reward type is reset each time the dialog opens, so an earlier offer never carries
		// over.
		offeredReward = RewardType.EarnCoin;

		Image tmpBox = null;
		Image button = null;
		Group content = null;

		// The main group stays untouchable while the dialog is open; nothing in this class sets it
		// back.
		mainGroup.setTouchable(Touchable.disabled);

		final Group backdropLayer = new Group();
		// Example: with a 1600-tall base and a 100 banner, the scale is 1500/1600, about 0.94.
		backdropLayer.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		backdropLayer.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		// Align value 2 is top in libGDX, so the shrunken layer hangs from the top edge and the
		// banner strip at the bottom stays free. With a 1600 base and a 100 banner, the layer
		// spans the top 1500 units.
		backdropLayer.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(backdropLayer);

		tmpBox = new Image(atlas.a("white"));
		tmpBox.c(Resolution.baseWidth, Resolution.baseHeight);
		tmpBox.c(800, 1080);
		tmpBox.e(1);
		tmpBox.c(1);
		tmpBox.setColor(new Color(0f, 0f, 0f, 0f));
		// The backdrop starts fully transparent and darkens to 60% black over 0.5 s.
		tmpBox.a(Actions.color(new Color(0f, 0f, 0f, 0.6f), 0.5f, Interpolation.G));
		tmpBox.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 110, 1);

		backdropLayer.b(tmpBox);

		final Group panelLayer = new Group();
		panelLayer.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		panelLayer.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		panelLayer.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(panelLayer);

		// The split widths are 10 on the left, 80 on the right, 30 at the top and 10 at the
		// bottom, so those edges keep their size while the middle stretches.
		final NinePatch panelPatch = new NinePatch(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		panelPatch.a(2, 2);
		tmpBox = new Image(panelPatch);
		tmpBox.c(0, 0);
		tmpBox.e(1);
		tmpBox.c(1);
		tmpBox.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1);

		panelLayer.b(tmpBox);
		tmpBox.a(Actions.c(650, 600, 0.5f, Interpolation.G));
		// Moves the panel to 20 units below the center, with its center as the anchor (align 1),
		// over 0.5 s.
		tmpBox.a(Actions.moveToAligned(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 20, 1, 0.5f,
				Interpolation.G));
		
		content = new Group();
		content.b(1f, 1f, 1f, 0f);
		content.a(Actions.a(Actions.c(0.15f), Actions.b(0.35f, Interpolation.G)));
		panelLayer.b(content);

		// The content only becomes touchable when its action sequence reaches Actions.touchable,
		// so early taps on the buttons do nothing.
		content.setTouchable(Touchable.disabled);
		content.a(Actions.a(Actions.c(0.4f), Actions.touchable(Touchable.enabled)));

		// Two prompt lines per language, indexed as [language][line].
		String[][] videoTexts = { { "Watch a video", "to earn" }, { "觀看一個影片", "以取得" } };

		final Label watchPromptA = new Label(videoTexts[GameData.languageType][0],
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		watchPromptA.e(1f, 1f);
		GameServices.sizeToText(watchPromptA);
		// The second prompt line sits 65 units below the first; both are centered on the screen.
		watchPromptA.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 150, 1);
		watchPromptA.e(1);
		watchPromptA.setColor(Color.e);
		content.b(watchPromptA);

		final Label watchPromptB = new Label(videoTexts[GameData.languageType][1],
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		watchPromptB.e(1f, 1f);
		GameServices.sizeToText(watchPromptB);
		watchPromptB.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 85, 1);
		watchPromptB.e(1);
		watchPromptB.setColor(Color.e);
		content.b(watchPromptB);

		// Two labels with the same text, offset by 4 in x and in y and given different colors. The
		// second one is added later, so scene2d draws it on top of the first.
		final Label coinCountA = new Label("500", fontRegularStyle);
		coinCountA.e(0.8f, 1f);
		GameServices.sizeToText(coinCountA);
		coinCountA.setPosition(Resolution.baseWidth * 0.5f + 6f, Resolution.baseHeight * 0.5f + 11, 1);
		coinCountA.e(1);
		coinCountA.setColor(Color.v);
		content.b(coinCountA);

		final Label coinCountB = new Label("500", fontRegularStyle);
		coinCountB.e(0.8f, 1f);
		GameServices.sizeToText(coinCountB);
		coinCountB.setPosition(Resolution.baseWidth * 0.5f + 10f, Resolution.baseHeight * 0.5f + 15, 1);
		coinCountB.e(1);
		coinCountB.setColor(Color.s);
		content.b(coinCountB);

		Array<TextureAtlas.AtlasRegion> coinFrames = atlas.b("coin/gold");

		// Six frames at 0.1 s each make a 0.6 s loop.
		final Animation coinSpinMotion = new Animation(
				0.1f, coinFrames.a(0), coinFrames.a(1), coinFrames.a(2), coinFrames.a(3),
				coinFrames.a(4), coinFrames.a(5));

		coinSpinMotion.setPlayMode(Animation.PlayMode.LOOP);

		AnimationDrawable drawCoinSpin = new AnimationDrawable(coinSpinMotion);
		AnimatedActor coinSpinActor = new AnimatedActor(drawCoinSpin);
		coinSpinActor.c(60, 60);
		coinSpinActor.e(1);
		coinSpinActor.c(1);
		// The spinning coin sits 120 to the left of center, at the same height as the first count
		// label.
		coinSpinActor.setPosition(Resolution.baseWidth * 0.5f - 120, Resolution.baseHeight * 0.5f + 11, 1);
		content.b(coinSpinActor);

		final Label questionIcon = new Label("?", fontMediumStyle);
		questionIcon.e(1f, 1f);
		GameServices.sizeToText(questionIcon);
		questionIcon.setPosition(Resolution.baseWidth * 0.5f + 120, Resolution.baseHeight * 0.5f + 15, 1);
		questionIcon.e(1);
		questionIcon.setColor(Color.e);
		content.b(questionIcon);

		// YES button; each of the two buttons is 500 by 100 and centered, with 130 units between
		// their centers.
		final NinePatch greenPatch = new NinePatch(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		greenPatch.a(2, 2);
		button = new Image(greenPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 95, 1);

		content.b(button);
		button.a(new SoundClickListener(this));

		final NinePatch redPatch = new NinePatch(atlas.a("ui/squareRed"), 6, 6, 6, 6);
		redPatch.a(2, 2);
		button = new Image(redPatch);
		button.c(500, 100);
		button.e(1);
		button.c(1);
		button.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 225, 1);

		content.b(button);
		// The NO button's listener gets both layers built above.
		button.a(new PanelHideListener(this, backdropLayer, panelLayer));

		String[][] yesNoTexts = { { "YES", "NO" }, { "是", "否" } };

		final Label yesButtonLabel = new Label(yesNoTexts[GameData.languageType][0],
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		// Chinese text uses the large font, so it gets a different scale and sits 10 units higher
		// than the English text to stay centered on its button.
		if (GameData.languageType == 0) {
			yesButtonLabel.e(0.75f, 0.8f);
		} else {
			yesButtonLabel.g(0.85f);
		}
		GameServices.sizeToText(yesButtonLabel);
		yesButtonLabel.setPosition(Resolution.baseWidth * 0.5f,
				GameData.languageType == 0 ? Resolution.baseHeight * 0.5f - 95
						: Resolution.baseHeight * 0.5f - 85,
				1);
		yesButtonLabel.e(1);
		yesButtonLabel.setColor(Color.f);
		// Labels on the buttons ignore touches, so taps pass through to the button images under
		// them.
		yesButtonLabel.setTouchable(Touchable.disabled);
		content.b(yesButtonLabel);
		yesLabel = yesButtonLabel;

		// If the video is not ready, the button shows the loading text and gets a pair of 0.5 s
		// color actions. The refresher posted by onRewardedVideoAdLoaded uses yesLabel to update
		// this label later.
		if (rewardedVideoReady) {
			yesLabel.a(GameData.languageType == 0 ? "YES" : "是");
		} else {
			yesLabel.a(loadingTexts[GameData.languageType]);
			yesLabel.a(Actions.a(Actions.a(Actions.color(Color.e, 0.5f), Actions.color(Color.f, 0.5f))));
		}

		final Label noLabel = new Label(yesNoTexts[GameData.languageType][1],
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (GameData.languageType == 0) {
			noLabel.e(0.75f, 0.8f);
		} else {
			noLabel.g(0.85f);
		}
		GameServices.sizeToText(noLabel);
		noLabel.setPosition(Resolution.baseWidth * 0.5f,
				GameData.languageType == 0 ? Resolution.baseHeight * 0.5f - 225
						: Resolution.baseHeight * 0.5f - 215,
				1);
		noLabel.e(1);
		noLabel.setColor(Color.f);
		noLabel.setTouchable(Touchable.disabled);
		content.b(noLabel);
	}

	/**
	 * Builds the shop popup. p_goldPanelY is the y position of the gold panel. The popup layer
	 * stays untouchable for 0.5s, until its opening animation has run and the shown callback has
	 * fired.
	 */
	protected void buildShopPopup(final float p_goldPanelY) {
		// Tells other code that the shop popup is open; nothing in this class clears it.
		showingPopup = true;

		Image tmpBox = null;
		Image tmpBox2 = null;
		Image iconPart = null;
		Label tmpText = null;

		float plateX = 0f;
		float plateY = 0f;

		mainGroup.setTouchable(Touchable.disabled);

		// The overlay is added straight to the stage and not to popupLayer, so the banner scaling
		// does not apply to it and it covers the full base size.
		final Image dimOverlay = new Image(atlas.a("white"));
		dimOverlay.c(Resolution.baseWidth, Resolution.baseHeight);
		dimOverlay.setColor(new Color(0f, 0f, 0f, 0f));
		dimOverlay.a(Actions.color(new Color(0f, 0f, 0f, 0.6f), 0.5f, Interpolation.G));
		stage.b(dimOverlay);

		final Group popupLayer = new Group();
		popupLayer.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		popupLayer.c(Resolution.baseWidth, Resolution.baseHeight - bannerHeight);
		popupLayer.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight, 2);
		stage.b(popupLayer);

		popupLayer.setTouchable(Touchable.disabled);
		popupLayer.a(Actions.a(Actions.c(0.5f),
				Actions.run(new GridReloader(this)),
				Actions.touchable(Touchable.enabled)));

		final Color transparentWhite = new Color(1, 1, 1, 0);

		final NinePatch nPatch = new NinePatch(atlas.a("ui/metalPanel_blueCorner"), 10, 80, 30, 10);
		nPatch.a(2, 2);
		tmpBox = new Image(nPatch);
		tmpBox.c(0, 0);
		tmpBox.e(1);
		tmpBox.c(1);
		tmpBox.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 20, 1);

		popupLayer.b(tmpBox);
		tmpBox.a(Actions.c(800, 1080, 0.5f, Interpolation.G));
		// The panel ends 110 units below the center, with its center as the anchor, after 0.5 s.
		tmpBox.a(Actions.moveToAligned(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f - 110, 1, 0.5f,
				Interpolation.G));

		final NinePatch nPatch2 = new NinePatch(atlas.a("ui/glassPanel_corners"), 10, 10, 10, 10);
		nPatch2.a(1.4f, 1.4f);
		// The gold panel, coin icon and gold label are all placed at p_goldPanelY: the icon 110 to
		// the right of center and the label 20 to the left.
		tmpBox = goldPanel = new Image(nPatch2);
		goldPanel.c(320, 80);
		goldPanel.setColor(Color.n);
		goldPanel.e(1);
		goldPanel.c(1);
		goldPanel.setPosition(Resolution.baseWidth * 0.5f, p_goldPanelY, 1);

		popupLayer.b(tmpBox);
		tmpBox = goldIcon = new Image(atlas.a("coin/gold", 1));
		goldIcon.c(50, 50);
		goldIcon.e(1);
		goldIcon.c(1);
		goldIcon.setPosition(Resolution.baseWidth * 0.5f + 110, p_goldPanelY - 2, 1);

		popupLayer.b(goldIcon);
		// Starts by showing the raw gold value; it is replaced by the remaining gold once the
		// selections are counted further down.
		tmpText = goldLabel = new com.badlogic.gdx.f.a.b.c(gold + "", fontRegularStyle);
		goldLabel.e(0.6f, 0.8f);
		goldLabel.c(1);
		goldLabel.e(1);
		goldLabel.setColor(Color.c);
		goldLabel.setPosition(Resolution.baseWidth * 0.5f - 20, p_goldPanelY, 1);

		popupLayer.b(tmpText);
		tmpText = titleLabel = new Label(shopTitles[GameData.languageType],
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		titleLabel.b(720);
		titleLabel.e(1.1f, 1.1f);
		titleLabel.c(2);
		titleLabel.e(10);
		// The title and the question start with alpha 0 and are then given 0.25 s color actions.
		titleLabel.setColor(transparentWhite);
		titleLabel.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 353, 2);
		titleLabel.c(true);
		titleLabel.a(Actions.a(Actions.c(0.25f),
				Actions.color(Color.f, 0.25f)));

		popupLayer.b(tmpText);
		tmpText = questionLabel = new Label(questionTexts[GameData.languageType],
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		questionLabel.b(700);
		questionLabel.e(1f, 1f);
		questionLabel.c(2);
		questionLabel.e(10);
		questionLabel.setColor(transparentWhite);
		questionLabel.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f + 273, 2);
		questionLabel.c(true);
		questionLabel.a(Actions.a(Actions.c(0.25f),
				Actions.color(Color.e, 0.25f)));

		popupLayer.b(tmpText);

		// One group per item index, in the same order as itemNames. Each part inside a group is
		// placed relative to the group's origin at (0, 0).
		final Group[] itemIcons = { new Group(), new Group(), new Group(), new Group(), new Group(), new Group() };

		iconPart = new Image(atlas.a("info/tile yellow 2"));
		iconPart.c(120, 130);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(0, 0, 1);
		itemIcons[0].b(iconPart);

		tmpText = new Label("+2", fontMediumStyle);
		tmpText.e(0.8f, 0.9f);
		tmpText.c(1);
		tmpText.e(1);
		tmpText.setColor(Color.f);
		tmpText.setPosition(40, -40, 1);

		itemIcons[0].b(tmpText);

		iconPart = new Image(atlas.a("info/tileBlue", 9));
		iconPart.c(120, 120);
		iconPart.f(-20);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(-15, 5, 1);
		itemIcons[1].b(iconPart);

		iconPart = new Image(atlas.a("info/tileGreen", 33));
		iconPart.c(102, 102);
		iconPart.f(5);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(30, -25, 1);
		itemIcons[1].b(iconPart);

		iconPart = new Image(atlas.a("info/tileGreen", 9));
		iconPart.c(100, 100);
		iconPart.f(5);
		iconPart.e(1);
		iconPart.c(1);

		iconPart.setPosition(30, -25, 1);
		itemIcons[1].b(iconPart);

		// Four coin pairs stepped by (5, 18): i = 0 lands at (15, -30) and i = 3 at (30, 24). Each
		// pair puts a slightly larger tinted coin under a 90-unit coin.
		for (int i = 0; i < 4; i++) {
			iconPart = new Image(atlas.a("coin/gold", 3));
			iconPart.c(94, 94);
			iconPart.e(1);
			iconPart.c(1);
			iconPart.setColor(Color.v);
			iconPart.f(270);
			iconPart.setPosition(i * 5 + 15, i * 18 - 30, 1);
			itemIcons[2].b(iconPart);

			iconPart = new Image(atlas.a("coin/gold", 3));
			iconPart.c(90, 90);
			iconPart.e(1);
			iconPart.c(1);
			iconPart.f(270);
			iconPart.setPosition(i * 5 + 15, i * 18 - 30, 1);
			itemIcons[2].b(iconPart);
		}

		iconPart = new Image(atlas.a("coin/gold", 3));
		iconPart.c(104, 104);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setColor(Color.v);
		iconPart.f(360f - 30f);
		iconPart.setPosition(-45, -5, 1);
		itemIcons[2].b(iconPart);

		iconPart = new Image(atlas.a("coin/gold", 3));
		iconPart.c(100, 100);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.f(360f - 30f);
		iconPart.setPosition(-45, -5, 1);
		itemIcons[2].b(iconPart);

		iconPart = new Image(atlas.a("ui/glassPanel_corners"));
		iconPart.c(140, 140);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setColor(Color.n);
		iconPart.setPosition(0, 0, 1);
		itemIcons[3].b(iconPart);

		iconPart = new Image(atlas.a("ui/return"));
		iconPart.c(126, 126);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setColor(Color.d);
		iconPart.setPosition(0, 0, 1);
		itemIcons[3].b(iconPart);

		iconPart = new Image(atlas.a("ui/return"));
		iconPart.c(120, 120);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(0, 0, 1);
		itemIcons[3].b(iconPart);

		tmpText = new Label("+2", fontMediumStyle);
		tmpText.e(0.8f, 0.9f);
		tmpText.c(1);
		tmpText.e(1);
		tmpText.setColor(Color.f);
		tmpText.setPosition(40, -40, 1);

		itemIcons[3].b(tmpText);

		iconPart = new Image(atlas.a("info/tile white 2"));
		iconPart.c(120, 130);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(0, 0, 1);
		itemIcons[4].b(iconPart);

		iconPart = new Image(atlas.a("info/tileYellow", 33));
		iconPart.c(40, 40);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(-25, -50, 1);
		itemIcons[4].b(iconPart);

		iconPart = new Image(atlas.a("info/tileYellow", 33));
		iconPart.c(40, 40);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(25, -50, 1);
		itemIcons[4].b(iconPart);

		iconPart = new Image(atlas.a("ui/glassPanel_corners"));
		iconPart.c(140, 140);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(0, 0, 1);
		itemIcons[5].b(iconPart);

		iconPart = new Image(atlas.a("ui/glassPanel_corners"));
		iconPart.c(140, 140);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(0, 0, 1);
		itemIcons[5].b(iconPart);

		iconPart = new Image(atlas.a("info/tile white 2"));
		iconPart.c(90, 100);
		iconPart.e(1);
		iconPart.c(1);
		iconPart.setPosition(0, 0, 1);
		itemIcons[5].b(iconPart);

		tmpText = new Label("+1", fontMediumStyle);
		tmpText.e(0.8f, 0.9f);
		tmpText.c(1);
		tmpText.e(1);
		tmpText.setColor(Color.f);
		tmpText.setPosition(40, -40, 1);

		itemIcons[5].b(tmpText);

		// Sized from itemSelected, so a grid cell is needed for every index 0..5; any index the
		// loops below miss would stay null and fail in the recolouring loop.
		priceLabels = new Label[itemSelected.length];

		final NinePatch nPatch3 = new NinePatch(atlas.a("ui/metalPanel_plate"), 10, 10, 10, 10);
		nPatch3.a(2, 2);

		for (int i = 0; i < 3; i++) {
			// Columns sit 250 apart: i = 0 is at center - 250, i = 1 at the center and i = 2 at
			// center + 250.
			plateX = Resolution.baseWidth * 0.5f + (i - 1) * 250;
			for (int j = 0; j < 2; j++) {
				plateY = Resolution.baseHeight * 0.5f - j * 300;

				// The grid is 3 columns by 2 rows filled row-major, so itemIndex runs 0..5 and
				// matches the order of itemNames, itemPrices and itemIcons. i picks the column at
				// offsets -250, 0 and +250, and j picks the row, which sits 300 lower when j is 1.
				final int itemIndex = i + j * 3;

				tmpBox = new Image(nPatch3);
				tmpBox.c(0, 0);
				tmpBox.e(1);
				tmpBox.c(1);

				tmpBox.setPosition(Resolution.baseWidth * 0.5f, Resolution.baseHeight * 0.5f, 1);
				tmpBox.setPosition(plateX, plateY, 1);
				popupLayer.b(tmpBox);

				tmpBox.a(false);

				// The first number in each plate's sequence grows by 0.025 per item, from 0.25 for
				// item 0 to 0.375 for item 5. The icons below use a step of 0.1 instead, reaching
				// 0.75 for item 5.
				tmpBox.a(Actions.a(Actions.c(0.25f + 0.025f * itemIndex),
						Actions.a(),
						Actions.c(215, 260, 0.5f, Interpolation.G)));

				tmpBox.a(Actions.a(Actions.c(0.25f + 0.025f * itemIndex),
						Actions.moveToAligned(plateX, plateY - 30, 1, 0.5f, Interpolation.G)));

				itemIcons[itemIndex].setTouchable(Touchable.disabled);
				itemIcons[itemIndex].c(1);
				itemIcons[itemIndex].d(0, 0);
				itemIcons[itemIndex].setPosition(plateX, plateY, 1);
				popupLayer.b(itemIcons[itemIndex]);

				itemIcons[itemIndex].a(Actions.a(Actions.c(0.25f + 0.1f * itemIndex),
						Actions.d(1, 1, 0.5f, Interpolation.G)));
				// Selected plates are tinted light green, which shows the current choices when the
				// popup opens again.
				tmpBox.setColor(itemSelected[itemIndex]
						? new Color(0.75f, 1, 0.5f, 1)
						: Color.c);

				// Locked while the best score is below 1800 times the index. Item 0 never locks
				// because its threshold is 0. With maxScore 4000, items 0 to 2 are open and item
				// 3, which needs 5400, stays locked.
				if (GameData.maxScore < unlockStep * itemIndex) {
					itemIcons[itemIndex].B();

					tmpBox2 = new Image(atlas.a("ui/locked"));
					tmpBox2.c(160, 160);
					tmpBox2.e(1);
					tmpBox2.c(1);
					tmpBox2.setPosition(0, 0, 1);
					itemIcons[itemIndex].b(tmpBox2);

					final Label unlockLabel = new Label(
							GameServices.format(unlockFormats[GameData.languageType],
									new Object[] { unlockStep * itemIndex }),
							GameData.languageType == 0 ? fontRegularStyle : fontLargeStyle);
					if (GameData.languageType == 0) {
						unlockLabel.e(0.4f, 0.55f);
					} else {
						unlockLabel.e(0.55f, 0.55f);
					}
					unlockLabel.c(1);
					unlockLabel.e(1);
					unlockLabel.setPosition(2, -110, 1);
					itemIcons[itemIndex].b(unlockLabel);
					unlockLabel.setTouchable(Touchable.disabled);

					priceLabels[itemIndex] = unlockLabel;

					// Locked plates get a FlashClickListener and never get a ToggleClickListener,
					// so they cannot be selected from this popup.
					tmpBox.a(new FlashClickListener(this, tmpBox));
				} else {
					tmpBox2 = new Image(atlas.a("coin/gold", 1));
					tmpBox2.c(50, 50);
					tmpBox2.e(1);
					tmpBox2.c(1);
					tmpBox2.setPosition(70 + plateX, plateY - 120, 1);
					tmpBox2.setColor(transparentWhite);
					popupLayer.b(tmpBox2);
					tmpBox2.a(Actions.a(Actions.c(0.5f), Actions.b(0.5f)));

					final Label priceLabel = new Label(itemPrices[itemIndex] + "",
							fontRegularStyle);
					priceLabel.e(0.6f, 0.8f);
					priceLabel.c(1);
					priceLabel.e(1);
					// These colors have alpha 0 and are replaced by the loop that runs after the
					// grid.
					priceLabel.setColor(gold >= itemPrices[itemIndex]
							? new Color(0.5f, 0.5f, 1f, 0)
							: new Color(1f, 0.25f, 0.25f, 0));
					priceLabel.setPosition(plateX - 20, plateY - 118, 1);
					popupLayer.b(priceLabel);

					priceLabel.a(Actions.a(Actions.c(0.5f), Actions.b(0.5f)));
					priceLabels[itemIndex] = priceLabel;

					tmpBox2.setTouchable(Touchable.disabled);
					priceLabel.setTouchable(Touchable.disabled);

					// The listener gets the item index so that a tap acts on the matching entry in
					// itemSelected and priceLabels.
					tmpBox.a(new ToggleClickListener(this, itemIndex, tmpBox));
				}
			}
		}

		// Remaining gold after the selected items are paid for. Example: with gold 600 and items 0
		// and 1 selected it is 600 - 200 - 250 = 150. Item 2 (300) then shows red because 150 <
		// 300, while the selected items show blue because 150 >= 0. With gold 400 and the same
		// selection, the result is -50 and the selected prices turn red.
		int currentGold = gold;

		for (int i = 0; i < itemSelected.length; i++) {
			if (itemSelected[i]) {
				currentGold -= itemPrices[i];
			}
		}

		for (int i = 0; i < itemSelected.length; i++) {
			if (GameData.maxScore < unlockStep * i) {
				// Locked items get an opaque grey, while every other label keeps alpha 0.
				priceLabels[i].setColor(new Color(0.55f, 0.55f, 0.55f, 1));
			} else {
				if (!itemSelected[i]) {
					priceLabels[i].setColor(currentGold < itemPrices[i]
							? new Color(1f, 0.25f, 0.25f, 0)
							: new Color(0.5f, 0.5f, 1f, 0));
				} else {
					priceLabels[i]
							.setColor(currentGold < 0
									? new Color(1f, 0.25f, 0.25f, 0)
									: new Color(0.5f, 0.5f, 1f, 0));
				}
			}
		}

		goldLabel.a(currentGold + "");
		GameServices.sizeToText(goldLabel);
		goldLabel.setPosition(Resolution.baseWidth * 0.5f - 20, goldPanel.b(1), 1);
		// A negative balance switches the gold label to a different color, which marks an
		// over-budget selection.
		goldLabel.setColor(currentGold < 0 ? Color.z : Color.c);

		final NinePatch nPatch4 = new NinePatch(atlas.a("ui/squareGreen"), 6, 6, 6, 6);
		nPatch4.a(2, 2);
		tmpBox = new Image(nPatch4);
		tmpBox.c(500, 120);
		tmpBox.e(1);
		tmpBox.c(1);
		tmpBox.setPosition(Resolution.baseWidth * 0.5f, 270, 1);
		tmpBox.setColor(transparentWhite);
		tmpBox.a(Actions.a(Actions.c(0.5f),
				Actions.b(Actions.b(0.25f),
						Actions.a(0f, -20, 0.25f))));

		popupLayer.b(tmpBox);
		// The START button's listener gets the popup layer and the dim overlay.
		tmpBox.a(new BuyClickListener(this, popupLayer, dimOverlay));

		tmpText = new Label(GameData.languageType == 0 ? "START" : "開始",
				GameData.languageType == 0 ? fontMediumStyle : fontLargeStyle);
		if (GameData.languageType == 0) {
			tmpText.e(0.9f, 1.2f);
		} else {
			tmpText.g(1.2f);
		}
		tmpText.c(1);
		tmpText.e(1);
		tmpText.setColor(transparentWhite);
		// The Chinese START text sits 12 units higher than the English text to stay centered on
		// the 120-tall button.
		tmpText.setPosition(0.5f * Resolution.baseWidth, GameData.languageType == 0 ? 270 : 282, 1);
		tmpText.setTouchable(Touchable.disabled);

		popupLayer.b(tmpText);
		tmpText.a(Actions.a(Actions.c(0.5f),
				Actions.b(Actions.b(0.25f),
						Actions.a(0f, -20, 0.25f))));
	}

	/**
	 * p_tileUnlocked is passed unchanged to the new GameScreen. The board's tiles are faded out
	 * before the screen is switched.
	 */
	protected void startGame(final boolean[] p_tileUnlocked) {
		board.fadeOutAll();

		final Transition tmpTransition1 = SlideTransition.create(1.5f, Interpolation.E);

		// When this instance is itself a GameScreen, a 0.5 s fade is used; otherwise the 1.5 s
		// slide built just above is used.
		Transition tmpTransition = this instanceof GameScreen ? FadeTransition.create(0.5f) : tmpTransition1;

		game.setScreen(new GameScreen(game, p_tileUnlocked), tmpTransition, false);
	}

	@Override
	public boolean a(final float p_screenX, final float p_screenY, final int p_pointer,
			final int p_button) {
		return false;
	}

	@Override
	public boolean b(final float p_screenX, final float p_screenY, final int p_count,
			final int p_button) {
		return false;
	}

	@Override
	public boolean c(final float p_screenX, final float p_screenY) {
		return false;
	}

	@Override
	public boolean fling(final float p_velocityX, final float p_velocityY, final int p_button) {
		return false;
	}

	@Override
	public boolean pan(final float p_screenX, final float p_screenY, final float p_diffX,
			final float p_diffY) {
		return false;
	}

	@Override
	public boolean c(final float p_screenX, final float p_screenY, final int p_pointer,
			final int p_button) {
		return false;
	}

	@Override
	public boolean b(final float p_originalDistance, final float p_currentDistance) {
		return false;
	}

	@Override
	public boolean pinch(final Vector2 p_initialFirstPointer, final Vector2 p_initialSecondPointer,
			final Vector2 p_currentFirstPointer, final Vector2 p_currentSecondPointer) {
		return false;
	}

	/**
	 * Key events are not handled here either, so they go on to the stages in the multiplexer.
	 */
	@Override
	public boolean c(final int keycode) {
		return false;
	}

	@Override
	public boolean d(final int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(final char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(final int screenX, final int screenY) {
		return false;
	}

	@Override
	public boolean e(final int amount) {
		return false;
	}

	@Override
	public boolean a(int p_screenX, int p_screenY, int p_pointer, int p_button) {
		return false;
	}

	@Override
	public boolean b(int p_screenX, int p_screenY, int p_pointer, int p_button) {
		return false;
	}

	@Override
	public boolean touchDragged(int p_screenX, int p_screenY, int p_pointer) {
		return false;
	}

	/**
	 * Returns the same multiplexer that render sets as the input processor on every frame.
	 */
	@Override
	public InputProcessor getInputProcessor() {
		return inputMultiplexer;
	}

	/**
	 * Empty; pinches are ignored here as well.
	 */
	@Override
	public void pinchStop() {

	}

}
