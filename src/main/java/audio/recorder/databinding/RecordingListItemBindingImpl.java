/*
 * Concrete binding for the recording list item. It finds the layout's views, keeps a bit set of
 * pending changes, and copies four Recording properties into four text views on each rebind. The
 * constructor maps the view tree into an eight-slot array, hands slots 1 to 7 to the base class,
 * and then calls invalidateAll. setRecording and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under a lock, then writes the texts when
 * either bit was set. mDirtyFlags is the state shared between the setters and executeBindings, and
 * every access to it is synchronized on this binding.
 */
package audio.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import audio.recorder.BR;
import audio.recorder.R;
import audio.recorder.model.Recording;

public class RecordingListItemBindingImpl extends RecordingListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds maps view IDs to array slots for views found by ID alone: cvEmployee at 5,
        // ivPic at 6 and openPopupMenu at 7. The text views and the root fill slots 0 to 4 without
        // an entry here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvEmployee, 5);
        sViewsWithIds.put(R.id.ivPic, 6);
        sViewsWithIds.put(R.id.openPopupMenu, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecordingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 8 slots: 0 is the root LinearLayout, 1
        // to 4 are the bound text views, and 5 to 7 are the ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecordingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which fits onFieldChange handling nothing. The
        // slot order fixes the fields: 1 is tvTitle, 2 is tvEmail, 3 is tvSize and 4 is
        // tvDuration.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has captured the views, their tags are no longer needed here, so they
        // are cleared.
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEmail.setTag(null);
        this.tvSize.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The field initializer sets mDirtyFlags to all ones after the super call. invalidateAll
        // then replaces that with 0x2 and requests the first rebind, so the texts are set even if
        // no recording is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so a pending 0x1 bit is dropped. That loses nothing,
                // because 0x2 alone passes the 0x3 check in executeBindings, which re-reads
                // mRecording anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x2 set by invalidateAll before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the recording variable ID is recognised; other IDs return false and change nothing.
        // A non-Recording value throws ClassCastException in the cast.
        if (BR.recording == variableId) {
            setRecording((Recording) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRecording(@Nullable Recording Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            // Bit 0x1 marks the recording as changed. The OR keeps any invalidate bit that is
            // still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same ID that setVariable accepts.
        notifyPropertyChanged(BR.recording);
        // requestRebind schedules executeBindings instead of writing the views here, so several
        // setter calls before the pass lead to one view update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setRecording that
            // arrives during this pass sets a fresh bit and triggers another rebind instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordingFileSize = null;
        java.lang.String recordingMaxDuration = null;
        java.lang.String recordingCreatedAt = null;
        java.lang.String recordingName = null;
        audio.recorder.model.Recording recording = mRecording;

        // 0x3 covers both flags. For example, setRecording alone leaves 0x1 and invalidateAll
        // alone leaves 0x2, and either one makes this pass read the recording.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null recording all four strings stay null, so the text views are cleared.
                if (recording != null) {
                    // fileSize goes to tvSize, maxDuration to tvDuration, createdAt to tvEmail and
                    // name to tvTitle.
                    recordingFileSize = recording.getFileSize();
                    recordingMaxDuration = recording.getMaxDuration();
                    recordingCreatedAt = recording.getCreatedAt();
                    recordingName = recording.getName();
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, recordingMaxDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, recordingCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, recordingFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, recordingName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recording
        flag 1 (0x2L): null
    flag mapping end*/
}
