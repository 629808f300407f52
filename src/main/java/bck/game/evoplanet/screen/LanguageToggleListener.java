package bck.game.evoplanet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;

/**
 * Cycles languageType 0, 1, 0 and refreshes the title text, font, position and scale to match.
 */
class LanguageToggleListener extends InputListener
{
	final MainMenuScreen screen;
	private final Label labelActor;
	
	LanguageToggleListener(MainMenuScreen screen, Label labelActor)
	{
		this.screen = screen;
		this.labelActor = labelActor;
	}
	@Override
	public boolean a(InputEvent event, float pointerX, float pointerY, int pointer, int button)
	{
		GameData.languageType ++;
		// Only two languages, matching the length of TITLES.
		if(GameData.languageType>1)
			GameData.languageType = 0;
		labelActor.a(GameData.languageType==0 ? "EN" : "TW");
		screen.titleLabel2.a(MainMenuScreen.TITLES[GameData.languageType]);
		screen.titleLabel2.a(GameData.languageType==0 ? screen.fontRegularStyle : screen.fontLargeStyle);
		screen.titleLabel2.a(Resolution.baseWidth*.5f, GameData.languageType==0 ? 285 : 295, Align.center);
		if(GameData.languageType==0)
			screen.titleLabel2.e(.8f, 1.6f);
		else screen.titleLabel2.e(1.15f, 1.25f);
		GameData.getInstance().save();
		event.a();
		GameServices.playSound("sound/ui.mp3");
		return true;
	}
}
