/*
 * Builds and runs the title menu on top of ShopScreen. show() queues the music and sound files,
 * and drawContent() polls the asset loader; once everything has loaded, it builds the scene a
 * single time: a banner-aware main group, music, the board atlas and saved tiles, a tiled
 * background, title labels, the music, sound and language buttons, and a touch listener. Each
 * frame, render() grants any pending reward, drifts the background tiles and the board, and draws
 * the background, board and stage. addCoins() updates and saves gold and sends coin actors between
 * (px, py) and the gold panel. The package's listeners and tasks read promptLabel, music, atlas
 * and mainGroup directly.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.core.Assets;
import app.core.GameData;
import app.core.GameServices;
import app.core.PlaySoundAction;
import app.core.Resolution;
import app.core.ScoreLabel;
import app.screen.ScreenManager;
import app.ui.AnimatedActor;
import app.ui.AnimationDrawable;

import java.util.ArrayList;

public class MainMenuScreen extends ShopScreen
implements GameListener, com.badlogic.gdx.d.c, com.badlogic.gdx.t
{
	static final String[] PROMPTS = new String[] { "Create your planet!", "創造獨一無二的星球！" };
	
	/**
	 * Restyled by LanguageToggleListener and TitleTouchListener; it is created in addTitleLabels,
	 * so it stays null until drawContent has built the scene.
	 */
	Label promptLabel;
	Music music;
	/**
	 * Copy of GameData.maxScore taken at construction and shown by the best-score label.
	 */
	private int bestScore = 0;
	
	public MainMenuScreen(ScreenManager screenManager)
	{
		super(screenManager);
		bestScore = GameData.maxScore;
		gold = GameData.coinNum;
		GameServices.setBannerVisible(false);
		GameServices.setBannerVisible(true);
	}
	@Override
	public void render(float delta)
	{
		super.render(delta);
		// rewardAmount -1 means nothing is pending; any other value is handled once and reset to
		// -1 below. Only the EarnCoin offer adds coins, always a fixed 500 whatever rewardAmount
		// holds.
		if(rewardAmount!=-1)
		{
			if(rewardAmount==-999)
			{
				// A -999 reward grants nothing here.
			}
			else if(offeredReward == RewardType.EarnCoin)
				addCoins(500, Resolution.baseWidth *.5f, Resolution.baseHeight *.5f -95, 80);
			rewardAmount = -1;
		}
		if(boardDrifting)
		{
			// At 60 frames per second (delta about .0167) this gives dx about .54 and dy about
			// -.31, and the tiles and the board both get the same step.
			float dx = 65*.5f*delta, dy = -37f*.5f*delta;
			wrapTiles(dx, dy);
			board.panBy(dx, dy);
		}
		
		// The tiles always drift, on top of the extra drift applied above while the board drifts.
		wrapTiles(26*.5f*delta, 14*.5f*delta);
		
		// Stage 2D
		Gdx.g.glDisable(GL20.GL_CULL_FACE);
			background.a(delta);
			background.a();
			board.render(camera,delta);
		stage.a(delta);
		stage.a();
	}
	
	@Override
	public void drawContent()
	{
		// Runs the one-time build only after every queued asset has finished loading; clearing
		// needsBuild stops it from running again.
		if(!Assets.getInstance().update() || !needsBuild) return;
		needsBuild = false;
		
		int screenHeightDp = GameServices.getScreenHeightInDp();
		bannerHeight = 0;
		// For example, a 650dp screen falls in the third band and reserves 50dp, which is
		// converted to base units below.
		if(screenHeightDp < 100)
		{
			bannerHeight = 0;
		}
		else if(screenHeightDp < 400)
		{
			bannerHeight = 32;
		}
		else if(screenHeightDp < 700)
		{
			bannerHeight = 50;
		}
		else 
		{
			bannerHeight = 90;
		}
		// Converts dp to base units, e.g. baseHeight 1600 on an 800dp screen gives 1600/800*50 =
		// 100.
		bannerHeight = Resolution.baseHeight / screenHeightDp * bannerHeight;
		
		mainGroup = new Group();
		// The ratio, size and top-centre anchor passed below all leave a strip of bannerHeight
		// free at the bottom of the base area.
		mainGroup.d((Resolution.baseHeight - bannerHeight) / Resolution.baseHeight);
		mainGroup.c(Resolution.baseWidth, Resolution.baseHeight -bannerHeight);
		mainGroup.a(Resolution.baseWidth*.5f, Resolution.baseHeight, Align.top);
		background.b(mainGroup);
		// Starts at Touchable.disabled; the sequence on the next line reaches Touchable.enabled
		// after a .5f step.
		mainGroup.a(Touchable.disabled);
		mainGroup.a( Actions.a(Actions.c(.5f), Actions.a(Touchable.enabled) ) );
		
		// Present only because show() queued it and the update() check above passed; it loops at
		// .85 volume and starts only when music is enabled.
		music = Assets.getInstance().getTyped("sound/enchanted tiki 86.mp3", Music.class);
		music.setLooping(true);
		music.setVolume(.85f);
		if(GameData.musicEnabled)
			music.play();
		
		// Load resources
		Texture gameAsset = Assets.getInstance().getTyped("image/game_asset.png", Texture.class);
		atlas = Assets.getInstance().getTyped("image/game_asset.txt", TextureAtlas.class);
		// The atlas must be set before the tile, label and button code below, which all look up
		// regions in it.
		board.loadAtlas(bannerHeight *.5f, gameAsset, atlas);
		// Restores saved tiles in order; a level of 0 is an empty slot and is skipped. Levels
		// index baseU and baseV as level-1.
		if(GameData.tileTypes!=null)
		{
			ArrayList<Triangle> triangles = board.getCells();
			for(int i=0; i<20; i++)
			{
				Triangle tri = triangles.get(i);
				tri.level = GameData.tileTypes[i];
				if(tri.level==0) continue;
				tri.value = GameData.tileNumbers[i];
				tri.setUvRect(board.baseU[tri.level-1][0], board.baseV[tri.level-1][0], board.baseU[tri.level-1][1], board.baseV[tri.level-1][1]);
			}
		}
		
		// A 3 by 5 grid of 512-unit tiles centred at (i*512, j*512); for example, tile [2][4] is
		// centred at (1024, 2048). render() moves them every frame through wrapTiles.
		backgroundTiles = new Image[3][5];
		for(int i=0; i<backgroundTiles.length; i++)
			for(int j=0; j<backgroundTiles[i].length; j++)
			{
				backgroundTiles[i][j] = new Image(atlas.a("background/purple"));
				backgroundTiles[i][j].c(512, 512);
				backgroundTiles[i][j].e(Align.center);
				backgroundTiles[i][j].c(Align.center);
				backgroundTiles[i][j].a(i*512, j*512, Align.center);
				background.b(backgroundTiles[i][j]);
			}

		// Brings the main group above the background tiles.
		mainGroup.d(100);
		
		// Only for the Desktop or WebGL application type. The badge is given the base width and
		// bannerHeight and anchored bottom-left, inside the strip left free above.
		if(Gdx.a.getType()==ApplicationType.Desktop || Gdx.a.getType()==ApplicationType.WebGL)
		{
			Image playStoreBadge = new Image(Assets.getInstance().getTyped("image/play_store_badge.png", Texture.class));
			playStoreBadge.c(Resolution.baseWidth, bannerHeight);
			playStoreBadge.a(0, 0 , Align.bottomLeft);
			playStoreBadge.a(new PlayStoreBadgeListener(this));
			background.b(playStoreBadge);
		}
		
		// Order matters: addTitleLabels creates promptLabel, which the listeners attached by
		// addSoundButtons and addTouchHandler later read.
		addTitleLabels();
		addSoundButtons();
		addTouchHandler();
		// After a step of 2, SoundResetTask repeats the constructor's banner hide-then-show.
		mainGroup.a(Actions.a(Actions.c(2),Actions.a(new SoundResetTask(this))));
	}
	
	private void addTitleLabels()
	{
		// Shown only once a score exists, zero-padded to four digits; for example, 42 becomes Best
		// Score:0042.
		if(GameData.maxScore>0)
		{
			Label scoreLabel = new Label(GameServices.format("Best Score:%04d", bestScore), fontRegularStyle);
			scoreLabel.a(Color.s);
			scoreLabel.e(.6f, .8f);
			GameServices.sizeToText(scoreLabel);
			scoreLabel.a(Resolution.baseWidth*.5f, Resolution.baseHeight -170, Align.center);
			scoreLabel.e(Align.center);
			mainGroup.b(scoreLabel);
		}

		Label label = new Label("Evoplanet", fontRegularStyle);
		label.a(Color.c);
		label.e(1.6f, 2.4f);
		GameServices.sizeToText(label);
		label.a(Resolution.baseWidth*.5f, Resolution.baseHeight -260, Align.center);
		label.e(Align.center);
		mainGroup.b(label);
		
		label = new Label( "ver. 1.0.4", fontRegularStyle);
		label.a(Color.c);
		label.e( .6f, .8f);
		GameServices.sizeToText(label);
		label.a(Resolution.baseWidth*.5f + 200, Resolution.baseHeight -350, Align.center);
		label.e(Align.center);
		mainGroup.b(label);
		
		// Per-language settings: EN uses the regular font, scale .8 by 1.6 and y 285, and TW uses
		// the large font, 1.15 by 1.25 and y 295. LanguageToggleListener reapplies these same
		// values, so keep the two in step.
		promptLabel = new Label(PROMPTS[GameData.languageType], GameData.languageType==0 ? fontRegularStyle : fontLargeStyle);
		if(GameData.languageType==0)
			promptLabel.e(.8f, 1.6f);
		else promptLabel.e(1.15f, 1.25f);
		GameServices.sizeToText(promptLabel);
		promptLabel.a(Resolution.baseWidth*.5f, GameData.languageType==0 ? 285 : 295, Align.center);
		promptLabel.e(Align.center);
		// Starts fully transparent, then repeats a sequence of .5f steps using Interpolation.G.
		// openShop and the first-tap path in TitleTouchListener later give it an opaque colour.
		promptLabel.a(new Color(1f,1f,.5f,0f));
		promptLabel.a(Actions.a(
			Actions.a(
					Actions.b(.5f, Interpolation.G),
					Actions.c(.5f),
					Actions.a(.5f, Interpolation.G) ,
					Actions.c(.25f)
					)
				)
		);
		mainGroup.b(promptLabel);
	}
	
	private void addSoundButtons()
	{
		Image musicButton = new Image(
					atlas.a( GameData.musicEnabled ? "ui/musicOn" : "ui/musicOff" )
					);
		musicButton.c(120, 135);
		musicButton.e(Align.center);
		musicButton.c(Align.center);
		// The three buttons share y 80 and are centred at x 640, 450 and 260.
		musicButton.a(640, 80, Align.center);
		mainGroup.b(musicButton);
		// Each listener keeps both this screen and its own actor, so it can update that actor on
		// every call.
		musicButton.a(new MusicToggleListener(this, musicButton));
		
		Image audioButton = new Image(
				atlas.a( GameData.soundEnabled ? "ui/audioOn" : "ui/audioOff" )
						);
		audioButton.c(120, 135);
		audioButton.e(Align.center);
		audioButton.c(Align.center);
		audioButton.a(450, 80, Align.center);
		mainGroup.b(audioButton);
		audioButton.a(new AudioToggleListener(this, audioButton));
		
		Label languageButton = new Label(
				GameData.languageType==0 ? "EN" : "TW", fontRegularStyle);
		languageButton.e( .9f, 1.7f);
		languageButton.c(120, 135);
		languageButton.e(Align.center);
		languageButton.c(Align.center);
		languageButton.a(260, 80, Align.center);
		mainGroup.b(languageButton);
		languageButton.a(new LanguageToggleListener(this, languageButton));
		
		// Positions are set again after each size and origin change, so every musicButton keeps its
		// center point.
		musicButton.a(640, 80, Align.center);
		audioButton.a(450, 80, Align.center);
		languageButton.a(260, 80, Align.center);
	}
	
	private void addTouchHandler()
	{
		// Attached to background rather than mainGroup; TitleTouchListener checks mainGroup itself
		// before acting.
		background.a(new TitleTouchListener(this));
	}
	
	/**
	 * Opens the shop below the top bar and stops the blinking, leaving the prompt fully opaque.
	 */
	protected void openShop()
	{
		super.buildShopPopup(Resolution.baseHeight - 80);
		promptLabel.c();
		promptLabel.a(new Color(1f,1f,.5f,1f));
	}
	@Override
	public void show()
	{
		super.show();
		
		// Queued here rather than in drawContent, so the build step can wait for all of them;
		// addCoins plays coin5.mp3 and the listeners play ui.mp3.
		Assets.getInstance().load("sound/enchanted tiki 86.mp3", Music.class);
		Assets.getInstance().load("sound/coin5.mp3", Sound.class);
		Assets.getInstance().load("sound/click.mp3", Sound.class);
		Assets.getInstance().load("sound/ui.mp3", Sound.class);
		Assets.getInstance().load("sound/levelup.mp3", Sound.class);
		Assets.getInstance().load("sound/bomb.mp3", Sound.class);
		Assets.getInstance().load("sound/disable.mp3", Sound.class);
		Assets.getInstance().load("sound/place.mp3", Sound.class);
		Assets.getInstance().load("sound/mine.mp3", Sound.class);
		Assets.getInstance().load("sound/refresh.mp3", Sound.class);
		Assets.getInstance().load("sound/pickup.mp3", Sound.class);
		Assets.getInstance().load("sound/energy.mp3", Sound.class);
	}
	
	@Override
	public void addCoins(int amount, float px, float py, int dispersion)
	{
		// Starting value for the counter animation: gold minus the prices of the items
		// selected, matching what ScoreUpdateTask shows.
		int previousValue = gold;
		for(int i=0; i<itemSelected.length; i++)
			if(itemSelected[i])
				previousValue -= itemPrices[i];
		gold += amount;
		// Clamped to 0..99999, so 99800 + 500 gives 99999, and saved at once.
		gold = Math.max(0, Math.min(99999, gold));
		
		GameData.getInstance().setCoinNum(gold);
		
		goldIcon.c();
		goldIcon.a(Actions.a(
				Actions.c(.4f), 
				Actions.b(1.2f, 1.2f, .1f),
				Actions.b(1,1,.1f)
				));
		
		goldLabel.c();
		// The counter runs from previousValue to previousValue + amount using the unclamped
		// amount, then ScoreUpdateTask writes the final text from the clamped gold.
		goldLabel.a(Actions.a(
		Actions.c(.4f), ScoreLabel.create("%d", previousValue, previousValue + amount, .25f),
		Actions.a(new ScoreUpdateTask(this))));
		
		// amount is reused below as the coin count, which is safe only because ScoreLabel.create
		// has already taken the full value.
		Array coinFrames = atlas.b("coin/gold");
		// An amount of 0 skips both branches: no coins are spawned, but gold is still saved and
		// the counter still runs.
		if(amount > 0)
		{
			// At most 20 coins start within ±dispersion of (px, py) and are given the gold panel
			// centre as their target. Only the first 10 get the coin sound, so an amount of 500
			// spawns 20 coins, 10 of them with sound.
			amount = Math.min(20, amount);
			for(int i=0; i<amount; i++)
			{
				int startIndex = MathUtils.a(0,5);
				
				// Takes the six frames in order from startIndex, wrapping modulo 6; for example,
				// startIndex 4 gives frames 4, 5, 0, 1, 2, 3.
				Animation coinSpinAnim = new Animation(.1f, coinFrames.a((0+startIndex)%6),
						coinFrames.a((1+startIndex)%6),
						coinFrames.a((2+startIndex)%6),
						coinFrames.a((3+startIndex)%6),
						coinFrames.a((4+startIndex)%6),
						coinFrames.a((5+startIndex)%6));
				coinSpinAnim.a(PlayMode.LOOP);
				AnimationDrawable drawable = new AnimationDrawable(coinSpinAnim);
				
				final AnimatedActor coinActor = new AnimatedActor(drawable);
				coinActor.c(50, 50);
				coinActor.e(Align.center);
				coinActor.c(Align.center);
				
				// The same duration is shared by both queued sequences, so they finish together.
				final float duration = MathUtils.a(.375f, .625f);
				coinActor.a(px +MathUtils.a(-dispersion,dispersion), py +MathUtils.a(-dispersion,dispersion), Align.center);
					if(i<10)
						coinActor.a(Actions.a(Actions.c(duration), PlaySoundAction.create("sound/coin"+5+".mp3", .45f), Actions.b() ));
					else coinActor.a(Actions.a(Actions.c(duration), Actions.b()));
					coinActor.a(Actions.a(	Resolution.baseWidth *.5f, goldPanel.b(Align.center), Align.center, duration ));
					coinActor.a(Actions.a(1f));
				stage.b(coinActor);
			}
		}
		else if(amount < 0)
		{
			// At most 10 coins start around (baseWidth/2, baseHeight-80) and are sent to (px, py)
			// over .5f; for example, amount -300 gives 10 coins and -4 gives 4.
			amount = Math.min(10, -amount);
			for(int i=0; i<amount; i++)
			{
				int startIndex = MathUtils.a(0,5);
				
				Animation coinSpinAnim = new Animation(.1f, coinFrames.a((0+startIndex)%6),
						coinFrames.a((1+startIndex)%6),
						coinFrames.a((2+startIndex)%6),
						coinFrames.a((3+startIndex)%6),
						coinFrames.a((4+startIndex)%6),
						coinFrames.a((5+startIndex)%6));
				coinSpinAnim.a(PlayMode.LOOP);
				AnimationDrawable drawable = new AnimationDrawable(coinSpinAnim);
				
				final AnimatedActor coinActor = new AnimatedActor(drawable);
				coinActor.c(50, 50);
				coinActor.e(Align.center);
				coinActor.c(Align.center);
				
				coinActor.a(Resolution.baseWidth *.5f +MathUtils.a(-dispersion,dispersion), Resolution.baseHeight-80 +MathUtils.a(-dispersion,dispersion), Align.center);
				coinActor.a(Actions.a(Actions.c(.5f), Actions.b() ));
				coinActor.a(Actions.a(px, py, Align.center, .5f));
				coinActor.a(Actions.a(1f));
				stage.b(coinActor);
			}
		}
	}
}
