/*
 * Binds PlaybackViewModel state to the media playback views through a bit mask of dirty flags.
 * setViewModel, invalidateAll and changes to the two watched observables (elapsed milliseconds and
 * the playing flag) each set a bit and request a rebind. executeBindings later takes a snapshot of
 * the mask and clears it. It then recomputes only the value groups whose bits are set and writes
 * them to the views. Listener slots 0 and 1 are re-pointed at the current model's observables
 * during each pass, and onFieldChange maps their callbacks back to bits 0x1 and 0x2.
 */
package audio.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import audio.recorder.BR;
import audio.recorder.R;

public class FragmentMediaPlaybackBindingImpl extends FragmentMediaPlaybackBinding  {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs with no binding expression to slots 9 to 20 of the bindings array; the
     * layout's bound views take slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLinearLayout, 9);
        sViewsWithIds.put(R.id.audio_view, 10);
        sViewsWithIds.put(R.id.visualizerBar, 11);
        sViewsWithIds.put(R.id.empty, 12);
        sViewsWithIds.put(R.id.imgShare, 13);
        sViewsWithIds.put(R.id.imgEdit, 14);
        sViewsWithIds.put(R.id.imgDelete, 15);
        sViewsWithIds.put(R.id.imgRename, 16);
        sViewsWithIds.put(R.id.labelShare, 17);
        sViewsWithIds.put(R.id.labelEdit, 18);
        sViewsWithIds.put(R.id.labelDeleted, 19);
        sViewsWithIds.put(R.id.labelRename, 20);
    }
    /**
     * Slot 0 of the bindings array, the RelativeLayout at the top of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    public FragmentMediaPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills 21 slots (0 to 20), so each view is found a
        // single time and no later lookup by ID is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMediaPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields watched (slots 0 and 1 in onFieldChange). Each
        // array index matches a slot: for example bindings[7] is imgPlay and bindings[3] is
        // seekBarPlayback, both bound views, while bindings[10] is audioView, found through
        // sViewsWithIds.
        super(bindingComponent, root, 2
            , (audio.recorder.utils.AudioLevelView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.chibde.visualizer.BarVisualizer) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Bound views carry tags used by mapBindings to find them; clearing the tags returns them
        // to plain views once they are in the array.
        this.elapsedTime.setTag(null);
        this.imgPlay.setTag(null);
        this.labelPlay.setTag(null);
        this.maxTime.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.seekBarPlayback.setTag(null);
        this.seekBarVolumePlayback.setTag(null);
        this.title.setTag(null);
        this.volumePercent.setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Must run last so the first bind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 bit; since the masks 0xc, 0xd and 0xe used in executeBindings
                // all include 0x8, every value group is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 to 0x80 range, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The viewModel variable id, the same id passed to notifyPropertyChanged. Any other id is
        // left unset and reported with false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under this
            // id.
            setViewModel((audio.recorder.ui.playback.viewmodel.PlaybackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag so a binding pass triggered by the flag reads the new
     * model.
     */
    public void setViewModel(@Nullable audio.recorder.ui.playback.viewmodel.PlaybackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model itself as replaced; masks 0xc, 0xd and 0xe all include it, so a
            // new model refreshes every view group.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's own viewModel property, for example a binding that
        // includes this one.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration in executeBindings: 0 for
        // millsecondsElapsed, 1 for isPlaying; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMillsecondsElapsed((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMillsecondsElapsed(androidx.databinding.ObservableLong ViewModelMillsecondsElapsed, int fieldId) {
        // Only fieldId 0, the id an ObservableLong reports when its value is set, marks 0x1;
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        // Same rule as for elapsed time, but sets 0x2 so only the play icon and label are
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStreamVolumePercents = null;
        java.lang.String viewModelRecordingFileName = null;
        int viewModelGetStreamMax = 0;
        int viewModelGetStreamVolume = 0;
        long millsecondsElapsedGet = 0;
        boolean isPlayingGet = false;
        audio.recorder.ui.playback.viewmodel.PlaybackViewModel viewModel = mViewModel;
        java.lang.String viewModelMaxDurationFormatted = null;
        java.lang.String viewModelIsPlayingPausePlay = null;
        java.io.File viewModelRecordingFile = null;
        audio.recorder.ui.playback.PlayerAdapter viewModelGetMediaPlayerAdapter = null;
        int viewModelMediaPlayerAdapterGetMaxDuration = 0;
        androidx.databinding.ObservableLong viewModelMillsecondsElapsed = null;
        androidx.databinding.ObservableBoolean viewModelIsPlaying = null;
        audio.recorder.model.Recording viewModelRecording = null;
        android.graphics.drawable.Drawable viewModelIsPlayingIcPauseIcPlay = null;
        java.lang.String viewModelMillsecondsElapsedFormatted = null;

        // 0xf covers the four change bits; with none set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is 0x4 or 0x8: volume, maximum volume, duration and title are read only when the
            // model is replaced or all is invalidated, not on ticks of the observables. With a
            // null model the defaults stay: volume 0, max duration 0 and a null title.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.streamVolume
                        viewModelGetStreamVolume = viewModel.getStreamVolume();
                        // read viewModel.streamMaxVolume
                        viewModelGetStreamMax = viewModel.getStreamMaxVolume();
                        // read viewModel.mediaPlayerAdapter
                        viewModelGetMediaPlayerAdapter = viewModel.getMediaPlayerAdapter();
                        // read viewModel.getRecording()
                        viewModelRecording = viewModel.getRecording();
                    }


                    // read audio.recorder.utils.Utils.getStreamVolumePercents(viewModel.streamVolume)
                    viewModelStreamVolumePercents = audio.recorder.utils.Utils.getStreamVolumePercents(viewModelGetStreamVolume);
                    // read (viewModel.mediaPlayerAdapter != null) ? (viewModel.mediaPlayerAdapter.getMaxDuration()) : (0)
                    viewModelMediaPlayerAdapterGetMaxDuration = ((viewModelGetMediaPlayerAdapter != null) ? (viewModelGetMediaPlayerAdapter.getMaxDuration()) : (0));
                    // read viewModel.getRecording() != null ? viewModel.getRecording().getFile() : null
                    viewModelRecordingFile = ((viewModelRecording) != null) ? (viewModelRecording.getFile()) : null;

                    // read audio.recorder.utils.Utils.formatSecondsElapsedForChronometer((viewModel.mediaPlayerAdapter != null) ? (viewModel.mediaPlayerAdapter.getMaxDuration()) : (0))
                    viewModelMaxDurationFormatted = audio.recorder.utils.Utils.formatSecondsElapsedForChronometer(viewModelMediaPlayerAdapterGetMaxDuration);
                // Without a recording or file the title gets null text rather than a stale name.
                if((viewModelRecordingFile) != null) {
                    // read viewModel.getRecording().getFile().getName()
                    viewModelRecordingFileName = viewModelRecordingFile.getName();
                }
            }
            // 0xd is 0x1, 0x4 or 0x8: elapsed time is recomputed on each millsecondsElapsed change
            // or a model change; a null observable formats as 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.millsecondsElapsed
                        viewModelMillsecondsElapsed = viewModel.millsecondsElapsed;
                    }
                    // Re-points listener slot 0 at the current model's ObservableLong, so after a
                    // model is replaced only the new model's changes trigger rebinds.
                    updateRegistration(0, viewModelMillsecondsElapsed);

                    if (viewModelMillsecondsElapsed != null) {
                        // read viewModel.millsecondsElapsed.get()
                        millsecondsElapsedGet = viewModelMillsecondsElapsed.get();
                    }
                    // read audio.recorder.utils.Utils.formatSecondsElapsedForChronometer(viewModel.millsecondsElapsed.get())
                    viewModelMillsecondsElapsedFormatted = audio.recorder.utils.Utils.formatSecondsElapsedForChronometer(millsecondsElapsedGet);
            }
            // 0xe is 0x2, 0x4 or 0x8: the play control is recomputed when the playing flag or the
            // model changes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPlaying
                        viewModelIsPlaying = viewModel.isPlaying;
                    }
                    // Listener slot 1 follows the current model's isPlaying in the same way as
                    // slot 0.
                    updateRegistration(1, viewModelIsPlaying);

                    if (viewModelIsPlaying != null) {
                        // read viewModel.isPlaying.get()
                        isPlayingGet = viewModelIsPlaying.get();
                    }


                    if ((dirtyFlags & 0xeL) != 0) {
                        // With isPlaying true the label reads the pause string and the icon is
                        // ic_pause; false, or a null model, gives the play string and ic_play.
                        if (isPlayingGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read viewModel.isPlaying ? @string/pause : @string/play
                        viewModelIsPlayingPausePlay = ((isPlayingGet) ? (labelPlay.getResources().getString(R.string.pause)) : (labelPlay.getResources().getString(R.string.play)));
                        // read viewModel.isPlaying ? @drawable/ic_pause : @drawable/ic_play
                        viewModelIsPlayingIcPauseIcPlay = ((isPlayingGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imgPlay.getContext(), R.drawable.ic_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imgPlay.getContext(), R.drawable.ic_play)));
                }
        }
        // Views are written only for groups whose bits were in the snapshot, using the values
        // computed above.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTime, viewModelMillsecondsElapsedFormatted);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Icon and label are set together from the same isPlaying reading, so they always
            // agree.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPlay, viewModelIsPlayingIcPauseIcPlay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPlay, viewModelIsPlayingPausePlay);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxTime, viewModelMaxDurationFormatted);
            // With no player adapter the playback bar's maximum is 0 and maxTime shows 0
            // formatted, from the fallback above.
            this.seekBarPlayback.setMax(viewModelMediaPlayerAdapterGetMaxDuration);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBarVolumePlayback, viewModelGetStreamVolume);
            this.seekBarVolumePlayback.setMax(viewModelGetStreamMax);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelRecordingFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumePercent, viewModelStreamVolumePercents);
        }
    }
    // dirty flag
    // 0x1L: viewModel.millsecondsElapsed, 0x2L: viewModel.isPlaying, 0x4L: viewModel, 0x8L: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
