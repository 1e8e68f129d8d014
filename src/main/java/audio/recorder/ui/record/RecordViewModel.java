/*
 * Holds one LiveData string set to fixed text in the constructor and exposed read-only through
 * getText; RecordFragment creates this view model but never reads the text.
 */
package audio.recorder.ui.record;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class RecordViewModel extends AndroidViewModel {

    private MutableLiveData<String> mText;

    public RecordViewModel(Application application) {
        super(application);
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
