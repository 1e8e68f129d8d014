package audio.recorder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import audio.recorder.R;
import audio.recorder.ui.recordedList.SortBy;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Settings of the screens, kept in the default SharedPreferences as FileUtils keeps its own, and
 * the text of the playback sheet's labels.
 */
public class Utils {
    // The application context of the last Utils made, for the static volume text.
    private static Context appContext;
    private final Context context;

    public Utils(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();
    }

    /**
     * Whether the tutorial notice shows when a recording starts. It shows until turned off.
     */
    public boolean showSwipeNotice() {
        return prefs().getBoolean(context.getString(R.string.show_swipe_notice_sp), true);
    }

    public void showSwipeNotice(boolean show) {
        prefs().edit().putBoolean(context.getString(R.string.show_swipe_notice_sp), show).apply();
    }

    /**
     * One of the SortBy codes, newest first until a sort is chosen.
     */
    public int getSortBy() {
        return prefs().getInt(context.getString(R.string.sort_by_sp), SortBy.NEWEST_TO_OLDEST);
    }

    public void sortBy(int sortBy) {
        prefs().edit().putInt(context.getString(R.string.sort_by_sp), sortBy).apply();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The music stream volume as a percentage of that stream's maximum, for example "47%".
     */
    public static String getStreamVolumePercents(int volume) {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        return volume * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "%";
    }

    /**
     * Elapsed milliseconds as "mm:ss". Minutes do not wrap into hours, so 61 minutes give "61:00".
     */
    public static String formatSecondsElapsedForChronometer(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }
}
