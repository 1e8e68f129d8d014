/*
 * Supplies the recordings screen with data in two ways. A LiveData of recordings is fetched once
 * from the shared FileRepository at construction. getRecordingList lists the recordings folder
 * directly and synchronously, and the fragment calls it on every re-sort.
 */
package audio.recorder.ui.recordedList;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import audio.recorder.model.Recording;
import audio.recorder.repository.FileRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordedListViewModel extends AndroidViewModel {

    /**
     * Holds a fixed placeholder text set in the constructor.
     */
    private MutableLiveData<String> mText;
    private LiveData<List<Recording>> recordingListLiveData;

    public RecordedListViewModel(Application application) {
        super(application);
        mText = new MutableLiveData<>();
        mText.setValue("This is recording list fragment");
        Context context = application.getApplicationContext();
        // Receives the application context, so the repository gets no reference to an activity.
        recordingListLiveData = FileRepository.getInstance().getFiles(context);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<List<Recording>> getRecordingsObservable() {
        return recordingListLiveData;
    }

    /**
     * Returns one Recording per entry of a fixed subfolder of the app's external music directory,
     * in whatever order listFiles gives.
     */
    public List<Recording> getRecordingList() {
        File file = new File(getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/Secret Voice Recorder/");
        if (!file.isDirectory()) {
            // Creating a missing folder lets a first run list an empty folder.
            file.mkdirs();
        }
        File[] items = file.listFiles();
        List<Recording> list = new ArrayList<>();
        // listFiles gives null when the folder cannot be read or is not a directory, and that case
        // yields an empty list.
        if (items == null) return list;
        for (File item : items) {
            list.add(new Recording(item.getAbsolutePath()));
        }
        return list;
    }


}
