/*
 * Static helpers for recording files: summing folder sizes, formatting byte counts as labels, and
 * reading and writing the recorder's settings in the default SharedPreferences. Each setting has a
 * getter that supplies a default when nothing is stored (.m4a, the 1 GB button id, 1 GB + 1 bytes,
 * 23:59:59) and a setter that saves with apply(). Because of apply(), the disk write happens in
 * the background, but the next read sees the new value at once. Preference keys come from string
 * resources, so each getter and its setter must use the same resource.
 */
package audio.recorder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import audio.recorder.R;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
    public static String getFolderSizeLabel(File f) {
        // Bytes are divided by 1000 and the result is compared with 1024, e.g. 2,048,000 bytes
        // gives 2048 and the label 2.0 MB, while 500,000 bytes gives 500 KB. Both labels begin
        // with a space.
        double size = getFolderSize(f) / 1000d;
        if (size >= 1024) {
            return String.format(" %.1f MB", (size / 1024));
        } else {
            return String.format(" %.0f KB", size);
        }
    }
    /**
     * Sums file lengths recursively through subfolders. A plain file returns its own length, and a
     * folder that cannot be listed counts as empty.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File file : files != null ? files : new File[0]) {
                size += getFolderSize(file);
            }
        } else {
            size = f.length();
        }
        return size;
    }
    public static String getFileFormat(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(context.getString(R.string.file_format_sp), ".m4a");
    }
    public static void setFileFormat(Context context, String str) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(context.getString(R.string.file_format_sp), str);
        editor.apply();
    }
    public static long getMaxFileSizePositionId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Holds a RadioButton view id, not a list position; the default is the id of the 1 GB
        // button, widened to long.
        return sp.getLong(context.getString(R.string.file_max_size_sleected_pos_sp), R.id.one_gb);
    }
    public static void setMaxFileSizePositionId(Context context, int pos) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(context.getString(R.string.file_max_size_sleected_pos_sp), pos);
        editor.apply();
    }
    public static long getMaxAllowedFileSize(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 1024^3 + 1 bytes matches the value the size dialog saves for its 1 GB
        // option.
        return sp.getLong(context.getString(R.string.file_max_size_sp), (1024L * 1024 * 1024 + 1));
    }
    public static void setMaxAllowedFileSize(Context context, long size) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(context.getString(R.string.file_max_size_sp), size);
        editor.apply();
    }
    public static long getMaxAllowedFileDuration(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default comes from TimeUtils parsing 23:59:59, the same maximum the duration pickers
        // allow.
        return sp.getLong(context.getString(R.string.file_max_duration_sp), new TimeUtils().timeStringToMills("23:59:59"));
    }
    public static void setMaxAllowedFileDuration(Context context, long millis) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(context.getString(R.string.file_max_duration_sp), millis);
        editor.apply();
    }
    public static String formatFileSize(long v) {
        double kiloBytes = (v / 1024.0);
        double megaBytes = kiloBytes / 1024.0;
        double gigaBytes = megaBytes / 1024.0;
        double teraBytes = gigaBytes / 1024.0;
        DecimalFormat dec = new DecimalFormat("0");
        // Picks the largest unit whose value is strictly above 1 and rounds it to a whole number
        // with DecimalFormat's default half-even rounding, e.g. 5,242,880 gives 5 MB. Exactly 1024
        // bytes gives 1024 Bytes, because 1.0 KB is not above 1.
        return teraBytes > 1 ? dec.format(teraBytes).concat(" TB") : gigaBytes > 1 ? dec.format(gigaBytes).concat(" GB") : megaBytes > 1 ? dec.format(megaBytes).concat(" MB") : kiloBytes > 1 ? dec.format(kiloBytes).concat(" KB") : dec.format(v).concat(" Bytes");
    }
}
