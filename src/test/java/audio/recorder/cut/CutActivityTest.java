/*
 * Checks the cut screen against a fake ten-second track of ten one-byte samples, 0 to 9, one per
 * second. setUp registers a duration and a track for a source file in the app's music folder, then
 * opens the activity with that path as an extra. The helper cut types a start and an end and
 * presses save. The shadow class at the bottom gives each sample a real time and makes seeking
 * work, so a range in seconds maps directly to a slice of the sample bytes.
 */
package audio.recorder.cut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import audio.recorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CutActivityTest.TimedMediaExtractor.class)
public class CutActivityTest {
    /**
     * Under TimedMediaExtractor, sample i has time i seconds, so each byte also stands for its own
     * timestamp.
     */
    private final byte[] samples = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    private File folder;
    private CutActivity activity;

    @Before
    public void setUp() throws Exception {
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Secret Voice Recorder");
        folder.mkdirs();
        File source = new File(folder, "voice_5.m4a");
        source.createNewFile();
        DataSource dataSource = DataSource.toDataSource(source.getAbsolutePath());
        // The duration is in milliseconds: 10000 becomes the 00:00:10 that is shown and used as
        // the default end time.
        ShadowMediaMetadataRetriever.addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1);
        ShadowMediaExtractor.addTrack(dataSource, format, samples);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutActivity.class)
                .putExtra("audio.recorder.FULL_AUDIO_PATH_EXTRA", source.getAbsolutePath());
        activity = Robolectric.buildActivity(CutActivity.class, intent).setup().get();
    }

    private void cut(String start, String end) {
        ((EditText) activity.findViewById(R.id.startTime)).setText(start);
        ((EditText) activity.findViewById(R.id.endTime)).setText(end);
        activity.findViewById(R.id.save).performClick();
    }

    @Test
    public void aValidRangeIsSavedBesideTheSource() throws Exception {
        assertEquals("voice_5.m4a", ((TextView) activity.findViewById(R.id.fileName)).getText().toString());
        assertEquals("00:00:10", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
        assertEquals("00:00:10", ((EditText) activity.findViewById(R.id.endTime)).getText().toString());

        // A cut from 3 to 8 seconds is expected to hold samples 3 through 7, so the sample at the
        // end time is not included.
        cut("00:00:03", "00:00:08");
        // The cut file's name has a number after voice_5_cut_, so it is found by pattern rather
        // than by a fixed name.
        File[] cuts = folder.listFiles((dir, name) -> name.matches("voice_5_cut_\\d+\\.m4a"));
        assertEquals(1, cuts.length);
        assertArrayEquals(new byte[] {3, 4, 5, 6, 7}, Files.readAllBytes(cuts[0].toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(cuts[0].getName()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRangeThatEndsBeforeItsStartOrPastTheEndIsRefused() {
        // The first range ends before it starts. The second ends at 11 s, past the 10 s duration.
        cut("00:00:03", "00:00:02");
        cut("00:00:00", "00:00:11");
        assertEquals(activity.getString(R.string.invalid_range), ShadowToast.getTextOfLatestToast());
        // Only the latest toast is checked. Neither attempt may write a file, so the folder still
        // holds just the source.
        assertEquals(1, folder.list().length);
        assertFalse(activity.isFinishing());
    }

    /**
     * Robolectric's extractor gives every sample the time 0 and does not seek. Here each sample is
     * one byte (KEY_MAX_INPUT_SIZE 1) and one sync sample a second, so its time follows the read
     * position that advance moves.
     */
    @Implements(MediaExtractor.class)
    public static class TimedMediaExtractor extends ShadowMediaExtractor {
        /**
         * Reads the shadow's per-track read positions. With one-byte samples, each entry is the
         * number of samples read, which here equals whole seconds.
         */
        private int[] positions() {
            return ReflectionHelpers.getField(this, "trackSampleReadPositions");
        }

        @Implementation
        protected long getSampleTime() {
            // Times are in microseconds, as MediaExtractor reports them. For example, position 3
            // gives 3,000,000.
            return positions()[getSampleTrackIndex()] * 1_000_000L;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Integer division truncates to whole seconds, so a seek to 3.5 s lands on sample 3.
            // The mode argument is not used.
            positions()[getSampleTrackIndex()] = (int) (timeUs / 1_000_000L);
        }
    }
}
