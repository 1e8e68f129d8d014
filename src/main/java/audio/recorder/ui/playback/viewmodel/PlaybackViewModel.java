/*
 * setRecordingData makes one PlayerAdapter at a time. onPlay starts it along with a 100 ms
 * position tick on the main thread and a Visualizer whose waveform peaks go to amplitudeLive;
 * stopPlaying, reached from pause, release or the end of the file, tears both down.
 * setRecordingData must come before onPlay, onPause and onSeek, which use the player it makes. The
 * volume calls go straight to the AudioManager's music stream.
 */
package audio.recorder.ui.playback.viewmodel;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import audio.recorder.model.Recording;
import audio.recorder.ui.playback.PlayerAdapter;

/**
 * Plays one recording for the playback sheet: its state, position and levels, and the music
 * stream's volume.
 */
public class PlaybackViewModel extends AndroidViewModel {
    private static final int TICK_MILLIS = 100;

    public final ObservableBoolean isPlaying = new ObservableBoolean();
    public final ObservableLong millsecondsElapsed = new ObservableLong();

    private final AudioManager audioManager;
    /**
     * Peaks from 0 to 32767, one per waveform capture while playing.
     */
    private final MutableLiveData<Integer> amplitudeLive = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerAdapter mediaPlayerAdapter;
    private Recording recording;
    private Visualizer visualizer;

    // Follows the player's position while it plays.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millsecondsElapsed.set(mediaPlayerAdapter.getMediaPlayer().getCurrentPosition());
            // Reposts itself until stopPlaying removes it, so it runs only while playing.
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public PlaybackViewModel(@NonNull Application application) {
        super(application);
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Loads the recording into a new player, releasing the one loaded before.
     */
    public void setRecordingData(Recording recording) {
        freePlayer();
        this.recording = recording;
        millsecondsElapsed.set(0);
        mediaPlayerAdapter = new PlayerAdapter(recording.getAbsolutePath());
        // At the end of the file, playback state and the tick stop without a pause call.
        mediaPlayerAdapter.getMediaPlayer().setOnCompletionListener(mediaPlayer -> stopPlaying());
    }

    public Recording getRecording() {
        return recording;
    }

    public PlayerAdapter getMediaPlayerAdapter() {
        return mediaPlayerAdapter;
    }

    public LiveData<Integer> getAmplitudeLive() {
        return amplitudeLive;
    }

    /**
     * Plays from the current position.
     */
    public void onPlay() {
        mediaPlayerAdapter.getMediaPlayer().start();
        isPlaying.set(true);
        handler.post(tick);
        // A fresh Visualizer on the player's audio session for each play; stopPlaying releases it,
        // so none outlives a pause.
        visualizer = new Visualizer(mediaPlayerAdapter.getMediaPlayer().getAudioSessionId());
        // Captures at half the maximum rate, which is in millihertz, asking for waveform data
        // only, not FFT.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                amplitudeLive.postValue(peak(waveform));
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    public void onPause() {
        mediaPlayerAdapter.getMediaPlayer().pause();
        stopPlaying();
    }

    public void onSeek(int millis) {
        mediaPlayerAdapter.getMediaPlayer().seekTo(millis);
        // Set at once, since while paused no tick would update it.
        millsecondsElapsed.set(millis);
    }

    /**
     * Ends playback and keeps the loaded player, so the sheet can seek and play on when it comes
     * back; setRecordingData and onCleared free it.
     */
    public void release() {
        // Pauses only when playing; a paused or finished player is left as it is.
        if (isPlaying.get()) onPause();
    }

    private void freePlayer() {
        release();
        // release comes first so the tick and the Visualizer are gone before the player they read
        // is freed.
        if (mediaPlayerAdapter != null) mediaPlayerAdapter.getMediaPlayer().release();
    }

    private void stopPlaying() {
        isPlaying.set(false);
        handler.removeCallbacks(tick);
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    // The waveform is 8-bit unsigned around 128; its largest swing is scaled to the 0..32767 of a
    // recorder's amplitude.
    private static int peak(byte[] waveform) {
        int peak = 0;
        for (byte b : waveform) {
            // Worked value: byte 0x10 is 16, 16 - 128 gives a swing of 112, and 112 * 256 is
            // 28672; byte 0x00 gives 128 * 256 = 32768, capped to 32767.
            peak = Math.max(peak, Math.abs((b & 0xff) - 128));
        }
        return Math.min(peak * 256, 32767);
    }

    public int getStreamVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getStreamMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setStreamVolume(int volume) {
        // Flag 0 changes the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    protected void onCleared() {
        freePlayer();
    }
}
