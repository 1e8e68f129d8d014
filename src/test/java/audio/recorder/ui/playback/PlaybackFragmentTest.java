/*
 * Exercises the playback sheet that opens when a recording row is tapped. setUp clears library
 * singletons left by earlier tests and starts the main activity. It then creates one file that the
 * media shadow reports as 65 seconds long, switches to the recordings screen, taps the first row
 * and keeps the sheet's root view for the helpers. text, click and seek read or drive views inside
 * that sheet. Each action is followed by idling the main looper, so posted work and binding
 * updates land before the assertions. The tests cover play and pause with the timer, the
 * visualizer amplitude, seeking, volume, resuming after the activity is stopped and restarted, and
 * the share, rename, edit and delete actions.
 */
package audio.recorder.ui.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.HostProcess;
import audio.recorder.MainActivity;
import audio.recorder.R;
import audio.recorder.cut.CutActivity;
import audio.recorder.ui.playback.view.PlaybackFragment;
import audio.recorder.ui.playback.viewmodel.PlaybackViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlaybackFragmentTest {
    /**
     * The controller is kept so that a test can take the activity through pause, stop, restart and
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private File file;
    private View sheet;

    @Before
    public void setUp() throws Exception {
        // This must run before the activity is built. Otherwise a view-model factory or
        // file-provider cache still tied to an earlier test's Application would be reused.
        HostProcess.clearLibrarySingletons();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Secret Voice Recorder");
        folder.mkdirs();
        file = new File(folder, "voice_1.m4a");
        file.createNewFile();
        // MediaInfo(65_000, 0) gives a 65 second duration and no prepare delay. The sheet shows
        // this as the 01:05 maximum time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(65_000, 0));
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_recordings);
        idle();
        RecyclerView list = activity.findViewById(R.id.viewRecordings);
        // The file created above is the only recording, so it is the first row, and the click
        // opens the sheet tagged dialog_playback.
        list.getChildAt(0).performClick();
        idle();
        PlaybackFragment fragment = (PlaybackFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_playback");
        sheet = fragment.requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        sheet.findViewById(id).performClick();
        idle();
    }

    // The user drags the playback seek bar's thumb to millis and lets go.
    private void seek(int millis) {
        SeekBar seekBar = sheet.findViewById(R.id.seekBarPlayback);
        seekBar.setProgress(millis);
        // setProgress only reports a progress change, so the end of the drag is delivered by
        // calling the registered listener's onStopTrackingTouch directly.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
    }

    private int playIcon() {
        // Returns the resource id that the button's drawable was created from, so the play and
        // pause icons can be compared by id.
        return shadowOf(((ImageButton) sheet.findViewById(R.id.imgPlay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsPausesSeeksAndSetsTheVolume() {
        assertEquals("voice_1.m4a", text(R.id.title));
        assertEquals("01:05", text(R.id.maxTime));
        assertEquals("00:00", text(R.id.elapsedTime));
        PlaybackViewModel viewModel = ViewModelProviders.of(activity).get(PlaybackViewModel.class);

        // The tap itself sets the icon of the new state, before the binding's next frame.
        sheet.findViewById(R.id.imgPlay).performClick();
        assertEquals(R.drawable.ic_pause, playIcon());
        idle();
        assertTrue(viewModel.isPlaying.get());
        assertEquals(activity.getString(R.string.pause), text(R.id.labelPlay));
        assertEquals(R.drawable.ic_pause, playIcon());
        // 2100 ms of looper time moves playback two whole seconds, which the elapsed text shows as
        // 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", text(R.id.elapsedTime));

        Visualizer visualizer = ReflectionHelpers.getField(viewModel, "visualizer");
        // A visualizer's capture size can only be changed while it is disabled, so it is turned
        // off, set to 128 bytes and turned back on.
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(128);
        visualizer.setEnabled(true);
        ShadowVisualizer shadowVisualizer = shadowOf(visualizer);
        shadowVisualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // 128 is the centre value of 8-bit unsigned waveform data. Only the first byte
                // differs, by 64 at 192, and the assertion expects the amplitude 64 * 256, that is
                // 16384.
                Arrays.fill(waveform, (byte) 128);
                waveform[0] = (byte) 192;
                return Visualizer.SUCCESS;
            }
        });
        shadowVisualizer.triggerDataCapture();
        idle();
        assertEquals(Integer.valueOf(64 * 256), viewModel.getAmplitudeLive().getValue());

        // The label toggles playback just as the icon does, so tapping it now pauses.
        sheet.findViewById(R.id.labelPlay).performClick();
        assertEquals(R.drawable.ic_play, playIcon());
        idle();
        assertFalse(viewModel.isPlaying.get());
        assertEquals(activity.getString(R.string.play), text(R.id.labelPlay));
        assertEquals(R.drawable.ic_play, playIcon());
        // With playback paused, another 2100 ms leaves the elapsed time at 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", text(R.id.elapsedTime));

        seek(30_000);
        // A seek while paused must move the player itself to 30000 ms and update the elapsed text,
        // without starting playback.
        assertEquals(30_000, viewModel.getMediaPlayerAdapter().getMediaPlayer().getCurrentPosition());
        assertEquals("00:30", text(R.id.elapsedTime));

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        ((SeekBar) sheet.findViewById(R.id.seekBarVolumePlayback)).setProgress(6);
        assertEquals(6, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(6 * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "%", text(R.id.volumePercent));

        click(R.id.imgPlay);
        // From 30 s into a 65 s file, 40 s of looper time passes the end, and playback is expected
        // to stop with the label back to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40_000));
        assertFalse(viewModel.isPlaying.get());
        assertEquals(activity.getString(R.string.play), text(R.id.labelPlay));
    }

    @Test
    public void afterTheAppComesBackASeekMovesThePlayerAndPlayGoesOnFromThere() {
        PlaybackViewModel viewModel = ViewModelProviders.of(activity).get(PlaybackViewModel.class);
        // The bar visualizer stays on the session of the player loaded when the sheet was made.
        MediaPlayer player = viewModel.getMediaPlayerAdapter().getMediaPlayer();
        click(R.id.imgPlay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Sends the activity to the background and brings it back. Playback is expected to be
        // paused after this.
        controller.pause().stop().restart().resume();
        idle();
        assertFalse(viewModel.isPlaying.get());

        seek(30_000);
        assertEquals("00:30", text(R.id.elapsedTime));
        click(R.id.imgPlay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Play continues from the 30 s seek, so 2.1 s later the timer reads 00:32 rather than a
        // time counted from before the seek.
        assertEquals("00:32", text(R.id.elapsedTime));
        assertSame(player, viewModel.getMediaPlayerAdapter().getMediaPlayer());
    }

    @Test
    public void sheetActionsShareEditRenameAndDelete() {
        click(R.id.imgShare);
        // Share starts a chooser activity. Only its action is checked here.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        click(R.id.labelRename);
        assertEquals(activity.getString(R.string.rename_file), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the rename dialog is cancelled, the row is tapped again and the sheet is looked up
        // anew, so the next clicks reach the current sheet view.
        idle();

        list().getChildAt(0).performClick();
        idle();
        sheet = activity.getSupportFragmentManager().findFragmentByTag("dialog_playback").requireView();
        click(R.id.imgEdit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutActivity.class.getName(), edit.getComponent().getClassName());
        // Edit opens the cut screen and passes the recording's absolute path in the same extra
        // that the cut screen reads.
        assertEquals(file.getAbsolutePath(), edit.getStringExtra("audio.recorder.FULL_AUDIO_PATH_EXTRA"));

        list().getChildAt(0).performClick();
        idle();
        sheet = activity.getSupportFragmentManager().findFragmentByTag("dialog_playback").requireView();
        // Delete is expected to remove the file, close the sheet and empty the list, with no
        // confirmation step in between.
        click(R.id.labelDeleted);
        assertFalse(file.exists());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_playback"));
        assertEquals(0, list().getAdapter().getItemCount());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.viewRecordings);
    }
}
