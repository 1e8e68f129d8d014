/*
 * Each getter builds a new File or metadata reader from the path and asks it afresh, so values
 * follow the file as it changes and nothing is cached.
 */
package audio.recorder.model;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

import audio.recorder.utils.FileUtils;
import audio.recorder.utils.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * One recording file. Everything shown about it is read from the file itself, so the path is the
 * only state, and the only thing parcelled.
 */
public class Recording implements Parcelable {

    private final String absolutePath;

    public Recording(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public File getFile() {
        return new File(absolutePath);
    }

    public String getName() {
        return getFile().getName();
    }

    public long getLongCreatedAt() {
        // File.lastModified gives 0 for a missing file, which getCreatedAt then shows as the start
        // of the epoch.
        return getFile().lastModified();
    }

    public String getCreatedAt() {
        // Formatted in the device's default locale, with a medium date and a short time.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(getLongCreatedAt()));
    }

    public String getFileSize() {
        // A missing file has length 0.
        return FileUtils.formatFileSize(getFile().length());
    }

    /**
     * The duration as "hh:mm:ss". A file whose duration can't be read gives "00:00:00".
     */
    public String getMaxDuration() {
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // RuntimeException covers a path the retriever can't open and duration text that isn't
            // a number.
            retriever.setDataSource(absolutePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as text, for example "65000" for a 1:05
            // recording; a missing key leaves 0.
            if (duration != null) millis = Long.parseLong(duration);
        } catch (RuntimeException e) {
            millis = 0;
        } finally {
            try {
                // release is wrapped because it declares IOException; the result does not depend
                // on it.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return new TimeUtils().timeMillsToString(millis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // createFromParcel reads back the single string written here.
        parcel.writeString(absolutePath);
    }

    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel parcel) {
            return new Recording(parcel.readString());
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };
}
