package ads;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import app.callback.ErrorCallback;

import java.io.IOException;

/**
 * Plays one file or URL at a time with MediaPlayer. The callback comes once, on the thread that
 * called play (its looper), when playback reaches the end ("complete", path, "over") or fails
 * ("error", path, reason); stopping gives no callback.
 */
public class AudioPlayer {
    private static MediaPlayer player;

    /**
     * Stops what is playing, then plays pathOrUrl (a local path or an http(s) URL).
     */
    public static synchronized void play(Context context, String pathOrUrl, ErrorCallback callback) {
        stopPlayer();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(done -> finish(done, callback, "complete", pathOrUrl, "over"));
        mp.setOnErrorListener((failed, what, extra) -> {
            finish(failed, callback, "error", pathOrUrl, "what=" + what + " extra=" + extra);
            return true;
        });
        try {
            mp.setDataSource(pathOrUrl);
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            finish(mp, callback, "error", pathOrUrl, "" + e.getMessage());
        }
    }

    /**
     * Stops and releases the current player, if any.
     */
    public static synchronized void stopPlayer() {
        if (player != null) {
            MediaPlayer mp = player;
            player = null;
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            mp.release();
        }
    }

    /**
     * Stops everything this player started (used when a screen or the floating window closes).
     */
    public static void stopAll() {
        stopPlayer();
    }

    private static void finish(MediaPlayer mp, ErrorCallback callback, String code, String path, String message) {
        synchronized (AudioPlayer.class) {
            if (player != mp) {
                return;
            }
        }
        if (callback != null) {
            callback.onError(code, path, message);
        }
    }
}
