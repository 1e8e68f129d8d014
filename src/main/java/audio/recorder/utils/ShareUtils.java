package audio.recorder.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import audio.recorder.R;

import java.io.File;

/**
 * Sends files to other apps through the system chooser.
 */
public class ShareUtils {
    public static class Audio {
        /**
         * The file goes as a content URI of the app's FileProvider, readable by the receiving app.
         */
        public static void shareAudioFile(Context context, String path) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("audio/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        }
    }
}
