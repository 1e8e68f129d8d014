/*
 * Robolectric tests for the settings screen of the main activity. Each test opens the settings tab
 * through the bottom navigation, then reads or taps rows of the settings list by adapter position.
 * Dialogs are read back through the latest alert dialog shadow, and started intents through the
 * activity shadow's queue. Stored values are checked through the same helpers the recorder reads.
 */
package audio.recorder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.AudioRecorder;
import audio.recorder.MainActivity;
import audio.recorder.R;
import audio.recorder.utils.FileUtils;
import audio.recorder.utils.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private MainActivity activity;
    private BottomNavigationView navigation;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so the navigation view
        // exists when it is looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        navigation = activity.findViewById(R.id.navigation);
    }

    private void openSettings() {
        navigation.setSelectedItemId(R.id.navigation_settings);
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, so fragment changes, clicks and layout
        // finish before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewSettings);
        list.scrollToPosition(position);
        idle();
        // The view holder is null for a position that is not laid out, so the scroll and idle must
        // come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String value(int position) {
        return ((TextView) row(position).findViewById(R.id.openPopupMenu)).getText().toString();
    }

    /** Taps the row and answers its dialog with the button. */
    private AlertDialog dialogOf(int position) {
        row(position).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void rowsShowTheStoredValues() {
        FileUtils.setFileFormat(activity, ".3gp");
        // Sizes are stored in bytes with 1024 * 1024 per MB, so 209,715,200 bytes shows as "200
        // MB".
        FileUtils.setMaxAllowedFileSize(activity, 200L * 1024 * 1024);
        // Durations are stored in milliseconds: 90,000 ms is 90 seconds, shown as 00:01:30.
        FileUtils.setMaxAllowedFileDuration(activity, 90_000);
        openSettings();
        assertEquals(activity.getString(R.string.disabled), value(0));
        assertEquals(".3gp", value(1));
        assertEquals("200 MB", value(2));
        assertEquals("00:01:30", value(3));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Row 0 shows "disabled" while notifications are on and "enabled" once they are off.
        shadowOf(manager).setNotificationsEnabled(false);
        // Leaving and reopening the settings tab makes row 0 read the notification state again.
        navigation.setSelectedItemId(R.id.navigation_record);
        openSettings();
        assertEquals(activity.getString(R.string.enabled), value(0));
    }

    @Test
    public void fileFormatDialogSavesTheFormatForTheNextRecording() throws Exception {
        openSettings();
        AlertDialog dialog = dialogOf(1);
        ((RadioButton) shadowOf(dialog).getView().findViewById(R.id.mp3)).setChecked(true);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(".mp3", value(1));

        AudioRecorder recorder = new AudioRecorder(activity);
        recorder.startRecording();
        assertTrue(recorder.getPath().endsWith(".mp3"));
        // A recording saved as .mp3 still uses the MPEG_4 output format.
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, shadowOf(recorder.getRecorder()).getOutputFormat());
    }

    @Test
    public void maxSizeAndDurationDialogsSaveTheLimitsThatTheRecorderReads() {
        openSettings();
        AlertDialog size = dialogOf(2);
        ((RadioGroup) shadowOf(size).getView().findViewById(R.id.radioGroup)).check(R.id.size_100_mb);
        press(size, AlertDialog.BUTTON_POSITIVE);
        assertEquals(100L * 1024 * 1024, FileUtils.getMaxAllowedFileSize(activity));
        assertEquals("100 MB", value(2));

        AlertDialog duration = dialogOf(3);
        // The dialog opens with 23 in the hours picker, read before the pickers are changed.
        assertEquals(23, ((NumberPicker) shadowOf(duration).getView().findViewById(R.id.hoursPicker)).getValue());
        ((NumberPicker) shadowOf(duration).getView().findViewById(R.id.hoursPicker)).setValue(1);
        ((NumberPicker) shadowOf(duration).getView().findViewById(R.id.minutesPicker)).setValue(5);
        ((NumberPicker) shadowOf(duration).getView().findViewById(R.id.secondsPicker)).setValue(0);
        press(duration, AlertDialog.BUTTON_POSITIVE);
        // 1 hour, 5 minutes and 0 seconds is 3,900 seconds, stored as 3,900,000 ms.
        assertEquals(3_900_000, FileUtils.getMaxAllowedFileDuration(activity));
        assertEquals("01:05:00", value(3));
    }

    @Test
    public void factoryResetTurnsTheNoticeOnAndTheFormatBackToM4a() {
        new Utils(activity).showSwipeNotice(false);
        FileUtils.setFileFormat(activity, ".3gp");
        openSettings();
        // Row 10 is the factory reset row, and confirming it restores the swipe notice and the
        // default format.
        press(dialogOf(10), AlertDialog.BUTTON_POSITIVE);
        assertTrue(new Utils(activity).showSwipeNotice());
        assertEquals(".m4a", value(1));
    }

    private Intent started(int position) {
        row(position).performClick();
        // Pops the next queued intent, or returns null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void secretModeAndLinkRowsStartTheirIntents() {
        openSettings();
        Intent notifications = started(0);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals("audio.recorder", notifications.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
        assertEquals("https://play.google.com/store/apps/details?id=audio.recorder", started(4).getDataString());
        Intent share = started(5);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text ends with the
        // app's store id.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=audio.recorder"));
        assertTrue(started(6).getDataString().startsWith("https://play.google.com/store/search"));
        assertTrue(started(7).getDataString().startsWith("https://policy.example/"));
        assertEquals("https://play.google.com/store/apps/details?id=video.recorder.rd", started(8).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=camera.recorder.rd", started(9).getDataString());
        // Each call to started() takes one intent off the queue, so this confirms the taps started
        // no extra activities.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
