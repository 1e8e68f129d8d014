package audio.recorder.ui.playback;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * The player of one recording file, prepared when made. A file that can't be loaded leaves an
 * idle player with a duration of 0.
 */
public class PlayerAdapter {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private int maxDuration;

    public PlayerAdapter(String path) {
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            maxDuration = mediaPlayer.getDuration();
        } catch (IOException e) {
            Log.e("PlayerAdapter", "can't load " + path, e);
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * The loaded file's duration in milliseconds.
     */
    public int getMaxDuration() {
        return maxDuration;
    }
}
