/*
 * Plays the click sound resource when the sound setting is on, creating a new player for each call
 * and releasing it once playback completes.
 */
package app.calc2;

import android.content.Context;
import android.media.MediaPlayer;

import settings.SettingsStore;
import com.obralix.calculator.R;

public class ClickSound {

    private static void releasePlayer(MediaPlayer mediaPlayer,  MediaPlayer mp) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    public static void playClick(Context context) {
        if (SettingsStore.isSoundEnabled(context)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.click);
            // The player is released only when playback finishes, so each click frees its own
            // player.
            mediaPlayer.setOnCompletionListener(mp -> releasePlayer(mediaPlayer, mp));
            mediaPlayer.start();
        }
    }
}
