/*
 * Action that plays its named sound through GameServices and returns true from every a call.
 */
package app.core;

import com.badlogic.gdx.f.a.a_2;

/** Plays a sound when executing this action. */
public class PlaySoundAction extends a_2 {

    private String soundName;
    private float volume;

    /**
     * Returns null, after printing the stack trace, when d throws its e exception.
     */
    public static PlaySoundAction create(String soundName, float volume) {
        PlaySoundAction action = null;
        try {
            action = (PlaySoundAction) com.badlogic.gdx.utils.b.b.d(PlaySoundAction.class);
            action.soundName = soundName;
            action.volume = volume;
        } catch (com.badlogic.gdx.utils.b.e ex) {
            ex.printStackTrace();
        }
        return action;
    }

    @Override
    public boolean a(float delta) {
        // Zero volume skips playback entirely, whatever the sound flag says.
        if (volume != 0) {
            GameServices.playSound(soundName, volume);
        }
        return true;
    }
}
