/*
 * Input listener for the main menu's music button. It flips GameData.musicEnabled and passes the
 * button a drawable from the matching atlas region. It then saves GameData, plays or pauses
 * screen.music to match the new flag, and plays the UI sound.
 */
package bck.game.evoplanet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.core.GameData;
import app.core.GameServices;

class MusicToggleListener extends InputListener
{
	final MainMenuScreen screen;
	private final Image musicButton;
	
	MusicToggleListener(MainMenuScreen screen, Image musicButton)
	{
		this.screen = screen;
		this.musicButton = musicButton;
	}
	@Override
	public boolean a(InputEvent event, float pointerX, float pointerY, int pointer, int button)
	{
		GameData.musicEnabled = !GameData.musicEnabled;
		musicButton.a(new TextureRegionDrawable(
				screen.atlas.a( GameData.musicEnabled ? "ui/musicOn" : "ui/musicOff" )
				));
		GameData.getInstance().save();
		event.a();
		// screen.music is assigned in drawContent before this listener is attached, so it is
		// already set whenever this runs.
		if(GameData.musicEnabled)
			screen.music.play();
		else screen.music.pause();
		GameServices.playSound("sound/ui.mp3");
		return true;
	}
}
