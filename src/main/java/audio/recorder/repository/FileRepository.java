/*
 * Lists the export folder as Recording objects held in a new LiveData on each call, served through
 * a lazily made shared instance.
 */
package audio.recorder.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import audio.recorder.di.AppModule;
import audio.recorder.model.Recording;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recordings on disk. One instance serves the whole app.
 */
public class FileRepository {
    private static FileRepository instance;

    public static FileRepository getInstance() {
        if (instance == null) {
            instance = new FileRepository();
        }
        return instance;
    }

    /**
     * The files of the recordings folder, read once, when called.
     */
    public LiveData<List<Recording>> getFiles(Context context) {
        List<Recording> recordings = new ArrayList<>();
        File[] files = AppModule.INSTANCE.provideExportDirectory(context).listFiles();
        // listFiles gives null when the folder is missing or can't be read, which yields an empty
        // list; entries keep listFiles' order, which is unspecified.
        if (files != null) {
            for (File file : files) {
                recordings.add(new Recording(file.getAbsolutePath()));
            }
        }
        return new MutableLiveData<>(recordings);
    }
}
