/*
 * Callbacks for refreshing or re-sorting the list; implementers are also Parcelable.
 */
package audio.recorder.ui.recordedList;

import android.os.Parcelable;

public interface RecyclerViewListener extends Parcelable {
    public void refreshList();

    public void notifyDataSetChanged(int sortBy);
}
