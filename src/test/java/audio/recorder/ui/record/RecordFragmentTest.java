/*
 * Checks the record screen end to end: the record button, the foreground service that a tap
 * starts, the shared recorder held in App, the timer and notification, automatic stops, and the
 * tutorial overlay. setUp resets App.audioRecorder, builds the activity and grants the microphone
 * permission. tapStart clicks the button, then creates and starts the service from the queued
 * intent, because Robolectric only records started services and does not run them. The timing
 * tests pair real Thread.sleep calls with looper ticks before they read elapsed values.
 */
package audio.recorder.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import audio.recorder.MainActivity;
import audio.recorder.R;
import audio.recorder.core.App;
import audio.recorder.services.local.ForegroundService;
import audio.recorder.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    private MainActivity activity;
    private Application app;

    @Before
    public void setUp() {
        // App.audioRecorder is static, so it survives between tests in the same class loader and
        // has to be reset before each one.
        App.audioRecorder = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = activity.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Taps the record button and runs the service that the tap starts, as Android would. */
    private ServiceController<ForegroundService> tapStart() {
        activity.findViewById(R.id.startRecording).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and a start id of 1.
        return Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
    }

    private static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon() {
        return shadowOf(((android.widget.ImageView) activity.findViewById(R.id.startRecording)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void startRecordsInTheForegroundWithTheChosenFormat() {
        // The format is set before the tap, so the recorder gets 3GP output and a .3gp file name.
        FileUtils.setFileFormat(app, ".3gp");
        ForegroundService service = tapStart().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // An ongoing notification cannot be swiped away while the recording runs.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(App.audioRecorder.isRecording());
        ShadowMediaRecorder recorder = shadowOf(App.audioRecorder.getRecorder());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, recorder.getOutputFormat());
        File folder = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Secret Voice Recorder");
        File output = new File(recorder.getOutputPath());
        // The output file is written directly into the music folder under the app's external
        // files, with a name of voice_ followed by digits.
        assertEquals(folder.getAbsolutePath(), output.getParent());
        assertTrue(output.getName().matches("voice_\\d+\\.3gp"));
        assertEquals(R.drawable.stop_rec, icon());
    }

    @Test
    public void ticksUpdateTheTimerAndTheNotificationAndStopResetsEverything() throws Exception {
        ForegroundService service = tapStart().get();
        // A real sleep of 1.1 s followed by a 100 ms looper tick must show exactly one whole
        // second on the timer.
        Thread.sleep(1100);
        tick(100);
        assertEquals("00:00:01", text(R.id.timer));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 1, and its text begins with the same elapsed
        // time as the timer.
        Notification notification = shadowOf(manager).getNotification(1);
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("00:00:01"));

        // A second tap stops everything: the recorder becomes null, the timer and size reset, the
        // service stops itself and notification 1 is removed.
        activity.findViewById(R.id.startRecording).performClick();
        assertFalse(App.audioRecorder.isRecording());
        assertNull(App.audioRecorder.getRecorder());
        assertEquals("00:00:00", text(R.id.timer));
        assertEquals("0 KB", text(R.id.fileSizeTV));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(manager).getNotification(1));
        assertEquals(R.drawable.start_rec, icon());
    }

    @Test
    public void recordingStopsByItselfAtTheMaxDurationOrSize() throws Exception {
        // With a 1000 ms limit, recording is still running after 100 ms and has stopped once more
        // than a second has passed.
        FileUtils.setMaxAllowedFileDuration(app, 1000);
        ForegroundService service = tapStart().get();
        tick(100);
        assertTrue(App.audioRecorder.isRecording());
        Thread.sleep(1100);
        tick(100);
        assertFalse(App.audioRecorder.isRecording());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(R.drawable.start_rec, icon());

        FileUtils.setMaxAllowedFileDuration(app, 60_000);
        // A size limit of 0 is reached at once, so the second recording is already stopped right
        // after start, before any tick.
        FileUtils.setMaxAllowedFileSize(app, 0);
        service = tapStart().get();
        assertFalse(App.audioRecorder.isRecording());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void tutorialShowsOnStartUntilTurnedOff() {
        View tutorial = activity.findViewById(R.id.custom_showcase_tutorial);
        assertEquals(View.GONE, tutorial.getVisibility());
        // The tutorial shows on the first start. The service controller that tapStart returns is
        // not needed here.
        tapStart();
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        activity.findViewById(R.id.gotIt).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());

        // After do-not-show-again is chosen, a start followed by a stop leaves the tutorial
        // hidden.
        activity.findViewById(R.id.doNotShowAgain).performClick();
        activity.findViewById(R.id.startRecording).performClick();
        activity.findViewById(R.id.startRecording).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
    }
}
