/*
 * Input listener for the main menu's sound-effects button. On each call it flips
 * GameData.soundEnabled and passes the button a drawable from the matching atlas region. It then
 * saves GameData and plays the UI sound.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.core.GameData;
import app.core.GameServices;

class AudioToggleListener extends InputListener
{
	final MainMenuScreen screen;
	private final Image audioButton;
	
	AudioToggleListener(MainMenuScreen screen, Image audioButton)
	{
		this.screen = screen;
		this.audioButton = audioButton;
	}
	@Override
	public boolean a(InputEvent event, float pointerX, float pointerY, int pointer, int button)
	{
		GameData.soundEnabled = !GameData.soundEnabled;
		audioButton.a(new TextureRegionDrawable(
				screen.atlas.a( GameData.soundEnabled ? "ui/audioOn" : "ui/audioOff" )
				));
		// Saved on every toggle, so the flag MainMenuScreen reads when it builds this button is
		// kept for the next start.
		GameData.getInstance().save();
		event.a();
		GameServices.playSound("sound/ui.mp3");
		return true;
	}
}
