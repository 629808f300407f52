/*
 * Input listener for the main menu's language label. Each call advances GameData.languageType with
 * wraparound and sets the label to EN or TW. It reapplies the matching prompt text, font style,
 * position and scale to screen.promptLabel, then saves GameData and plays the UI sound.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.core.GameData;
import app.core.GameServices;
import app.core.Resolution;

/**
 * Cycles languageType 0, 1, 0 and refreshes the prompt text, font, position and scale to match.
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
		// Only two languages, matching the length of PROMPTS.
		if(GameData.languageType>1)
			GameData.languageType = 0;
		labelActor.a(GameData.languageType==0 ? "EN" : "TW");
		// These text, style, position and scale values repeat those in
		// MainMenuScreen.addTitleLabels, so a toggled prompt matches one built at startup in the
		// same language; change both places together.
		screen.promptLabel.a(MainMenuScreen.PROMPTS[GameData.languageType]);
		screen.promptLabel.a(GameData.languageType==0 ? screen.fontRegularStyle : screen.fontLargeStyle);
		screen.promptLabel.a(Resolution.baseWidth*.5f, GameData.languageType==0 ? 285 : 295, Align.center);
		if(GameData.languageType==0)
			screen.promptLabel.e(.8f, 1.6f);
		else screen.promptLabel.e(1.15f, 1.25f);
		GameData.getInstance().save();
		event.a();
		GameServices.playSound("sound/ui.mp3");
		return true;
	}
}
