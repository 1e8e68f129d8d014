/*
 * Prefills the range with 0 and the recording's duration, and on save parses both fields to
 * milliseconds and checks them. It then reads the encoded samples of the audio track with
 * MediaExtractor and writes those in range with MediaMuxer into a new file next to the source, so
 * the output keeps the source's codec. A failed copy deletes the partial file and keeps the screen
 * open.
 */
package audio.recorder.cut;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import audio.recorder.R;
import audio.recorder.model.Recording;
import audio.recorder.utils.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts the recording named in the FULL_AUDIO_PATH_EXTRA to a start..end range and saves the cut
 * beside it, copying the audio samples of that range without re-encoding them.
 */
public class CutActivity extends AppCompatActivity {
    public static final String FULL_AUDIO_PATH_EXTRA = "audio.recorder.FULL_AUDIO_PATH_EXTRA";

    private Recording recording;
    private long durationMillis;
    private EditText startTime;
    private EditText endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        recording = new Recording(getIntent().getStringExtra(FULL_AUDIO_PATH_EXTRA));
        String duration = recording.getMaxDuration();
        durationMillis = new TimeUtils().timeStringToMills(duration);

        ((TextView) findViewById(R.id.fileName)).setText(recording.getName());
        ((TextView) findViewById(R.id.duration)).setText(duration);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        startTime.setText(new TimeUtils().timeMillsToString(0));
        endTime.setText(duration);
        findViewById(R.id.save).setOnClickListener(view -> save());
    }

    /**
     * Refuses a range whose end is not after its start or lies past the end of the recording.
     */
    private void save() {
        long start;
        long end;
        try {
            start = new TimeUtils().timeStringToMills(startTime.getText().toString());
            end = new TimeUtils().timeStringToMills(endTime.getText().toString());
        } catch (NumberFormatException e) {
            // Unparsable text sets both to 0, which the next check rejects as an empty range.
            start = end = 0;
        }
        if (end <= start || end > durationMillis) {
            Toast.makeText(this, R.string.invalid_range, Toast.LENGTH_SHORT).show();
            return;
        }
        String path = recording.getAbsolutePath();
        int dot = path.lastIndexOf('.');
        // For a source ending in ".m4a" the cut is named with the base, "_cut_", the current epoch
        // milliseconds and the same extension, so repeated cuts don't collide and cut picks the
        // same container kind.
        File output = new File(path.substring(0, dot) + "_cut_" + System.currentTimeMillis() + path.substring(dot));
        try {
            // The range goes from milliseconds to the microseconds MediaExtractor uses; for
            // example, a start of 5000 ms becomes 5000000 µs.
            cut(path, output, start * 1000, end * 1000);
        } catch (IOException | RuntimeException e) {
            output.delete();
            Toast.makeText(this, R.string.cut_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, getString(R.string.saved_as, output.getName()), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Copies the samples of the audio track from startUs up to endUs into a new container, their
     * times shifted to begin at 0.
     */
    private static void cut(String source, File output, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            int track = 0;
            while (!extractor.getTrackFormat(track).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                track++;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            extractor.selectTrack(track);
            // Seeking to the previous sync sample can land before startUs; the loop below reads
            // and drops those earlier samples.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            // The container follows the source's extension: 3GPP for ".3gp", MPEG-4 otherwise.
            // addTrack must come before start.
            muxer = new MediaMuxer(output.getAbsolutePath(), source.endsWith(".3gp")
                    ? MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP : MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outputTrack = muxer.addTrack(format);
            muxer.start();

            // One whole sample must fit the buffer: the track's stated maximum input size, or 1
            // MiB when the format gives none.
            ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                buffer.clear();
                int size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // A negative size means no samples are left; a sample at or past endUs ends the
                // cut, so endUs is exclusive.
                if (size < 0 || time >= endUs) break;
                if (time >= startUs) {
                    buffer.rewind();
                    // Times are shifted to start at 0: a sample at 5020000 µs with startUs 5000000
                    // is written at 20000.
                    info.set(0, size, time - startUs, extractor.getSampleFlags());
                    muxer.writeSampleData(outputTrack, buffer, info);
                }
                extractor.advance();
            }
            // stop finishes the container. The finally block releases both objects even on
            // failure, and muxer is still null if the failure came before it was made.
            muxer.stop();
        } finally {
            if (muxer != null) muxer.release();
            extractor.release();
        }
    }
}
