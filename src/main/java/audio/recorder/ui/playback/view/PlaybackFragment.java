/*
 * Shows one recording, taken from the fragment arguments, in a bottom sheet with playback, seek
 * and volume bars, a level meter, a bar visualizer and share, delete, rename and edit actions. It
 * works through a PlaybackViewModel scoped to the activity. The view model gets the recording,
 * sends amplitudes to the level view through LiveData, and moves the seek bar through a property
 * callback on its elapsed-milliseconds value. Seek and volume changes go back to it, and onStop
 * releases its playback.
 */
package audio.recorder.ui.playback.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.ViewModelProviders;

import audio.recorder.R;
import audio.recorder.cut.CutActivity;
import audio.recorder.databinding.FragmentMediaPlaybackBinding;
import audio.recorder.model.Recording;
import audio.recorder.ui.playback.viewmodel.PlaybackViewModel;
import audio.recorder.ui.recordedList.RecyclerViewListener;
import audio.recorder.utils.AlertDialogUtils;
import audio.recorder.utils.AudioLevelView;
import audio.recorder.utils.ShareUtils;
import audio.recorder.utils.Utils;

import com.chibde.visualizer.BarVisualizer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PlaybackFragment extends BottomSheetDialogFragment{

    /**
     * Both values go into the bundle with putParcelable, so the listener object has to be
     * Parcelable.
     */
    private static final String ARG_ITEM = "recording_item";
    private static final String ARG_LISTENER = "RECYCLER_VIEW_LISTENER";

    FragmentMediaPlaybackBinding binding;
    private SeekBar volumeSeekbar;
    private PlaybackViewModel playbackViewModel;
    private SeekBar seekBar;
    private TextView volumeText;
    private AudioLevelView audioView;

    private Observable.OnPropertyChangedCallback millSecsCallback;
    Dialog dialog;

    public PlaybackFragment() {}

    /**
     * Returns a separate fragment with the recording and listener set as arguments; onCreateView
     * reads them with requireArguments, which throws for a fragment that has no arguments.
     */
    public  PlaybackFragment newInstance(Recording item, RecyclerViewListener listener) {
        PlaybackFragment fragment = new PlaybackFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);
        args.putParcelable(ARG_LISTENER, listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RecyclerViewListener listener = requireArguments().getParcelable(ARG_LISTENER);
        Recording recording = requireArguments().getParcelable(ARG_ITEM);

        // Scoped to the activity, so the same view model instance outlives this sheet and is
        // shared with anything else in the activity that asks for it.
        playbackViewModel = ViewModelProviders.of(requireActivity()).get(PlaybackViewModel.class);
        playbackViewModel.setRecordingData(requireArguments().getParcelable(ARG_ITEM));

        // The lambda reads audioView only when LiveData dispatches, which happens once this
        // fragment is started, after the field is assigned further down.
        playbackViewModel.getAmplitudeLive().observe(this, integer -> audioView.addAmplitude(integer));

        binding = FragmentMediaPlaybackBinding.inflate(inflater, container, false);
        binding.setViewModel(playbackViewModel);

        View root = binding.getRoot();

        seekBar = binding.seekBarPlayback;

        audioView = binding.audioView;
        volumeSeekbar = binding.seekBarVolumePlayback;
        volumeText = binding.volumePercent;

        // Each action is wired to both its icon and its label so either one triggers it.
        binding.imgShare.setOnClickListener(view ->
                ShareUtils.Audio.shareAudioFile(requireContext(), recording.getAbsolutePath()));
        binding.labelShare.setOnClickListener(view ->
                ShareUtils.Audio.shareAudioFile(requireContext(), recording.getAbsolutePath()));
        
        binding.imgPlay.setOnClickListener(view -> playAndStopButtonClick());
        binding.labelPlay.setOnClickListener(view -> playAndStopButtonClick());

        binding.labelDeleted.setOnClickListener(view -> deleteRecord(recording, listener));
        binding.imgDelete.setOnClickListener(view -> deleteRecord(recording, listener));

        // The rename dialog is built on the context and the sheet is dismissed right away, while
        // the dialog stays up on its own.
        binding.labelRename.setOnClickListener(view -> {
            new AlertDialogUtils(requireContext())
                    .renameFile(recording.getAbsolutePath(), listener);
            dismiss();
        });
        binding.imgRename.setOnClickListener(view -> {
            new AlertDialogUtils(requireContext())
                    .renameFile(recording.getAbsolutePath(), listener);
            dismiss();
        });


        binding.labelEdit.setOnClickListener(view -> editButtonClick(requireContext(), recording));
        binding.imgEdit.setOnClickListener(view -> editButtonClick(requireContext(), recording));

        // A seek is sent only when the thumb is released, not on every progress step while
        // dragging; the bar shares its scale with millsecondsElapsed, which sets its progress
        // below.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {playbackViewModel.onSeek(seekBar.getProgress());}
        });

         runBarVisualization(root);
         initVolumeSeekBar();

        millSecsCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                long value = ((ObservableLong) sender).get();
                // Narrowing to int is exact for elapsed values up to Integer.MAX_VALUE, about 24.8
                // days in milliseconds.
                seekBar.setProgress((int) value);
            }
        };
        // Removed in onPause and added again in onResume. Otherwise the activity-scoped view model
        // would keep a reference to this view's seek bar.
        playbackViewModel.millsecondsElapsed.addOnPropertyChangedCallback(millSecsCallback);

        return root;
    }

    /**
     * The list is refreshed with the saved sort order and the sheet closed only when the file is
     * really deleted; if delete returns false the sheet stays open and nothing is reported.
     */
    public void deleteRecord(Recording recording, RecyclerViewListener listener) {
        if (recording.getFile().delete()) {
            listener.notifyDataSetChanged(new Utils(requireContext()).getSortBy());
            dismiss();
        }
    }

    /**
     * The icon is that of the state after the toggle: pause while playing, play while paused.
     */
    public void playAndStopButtonClick() {
        boolean playing = playbackViewModel.isPlaying.get();
        binding.imgPlay.setImageResource(playing? R.drawable.ic_play: R.drawable.ic_pause);
        // The branch uses the state read before the toggle, so a playing recording is paused and a
        // paused one is played.
        if (playing) playbackViewModel.onPause();
        else playbackViewModel.onPlay();
    }

    /**
     * The sheet is dismissed before the edit screen starts, and the context captured at click time
     * is the one used for the launch.
     */
    public void editButtonClick(Context context, Recording recording) {
        Intent intent = new Intent(context, CutActivity.class);
        intent.putExtra("audio.recorder.FULL_AUDIO_PATH_EXTRA", recording.getAbsolutePath());
        dismiss();
        context.startActivity(intent);
    }

    public void initVolumeSeekBar() {
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, including ones made in code, so the stream volume
                // and the percent label always follow the bar.
                playbackViewModel.setStreamVolume(progress);
                volumeText.setText(Utils.getStreamVolumePercents(progress));
            }
            //unused
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }


    /**
     * The visualizer is attached to the audio session of the view model's media player, so that
     * player must already exist when the view is created.
     */
    public void runBarVisualization(View view){
        BarVisualizer visualizer = view.findViewById(R.id.visualizerBar);
        visualizer.setVisibility(View.VISIBLE);
        visualizer.setColor(ContextCompat.getColor(requireActivity(), R.color.av_green));
        visualizer.setDensity(100);
        visualizer.setPlayer(playbackViewModel
                .getMediaPlayerAdapter()
                .getMediaPlayer()
                .getAudioSessionId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the seek bar is driven only while the sheet is
        // resumed.
        playbackViewModel.millsecondsElapsed.addOnPropertyChangedCallback(millSecsCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        playbackViewModel.millsecondsElapsed.removeOnPropertyChangedCallback(millSecsCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released whenever the sheet stops being visible, even though the view model
        // itself lives on with the activity.
        playbackViewModel.release();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps a reference to the created dialog in the field and also returns it.
        return dialog = super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the view; playAndStopButtonClick uses binding, so it must
        // not run after this.
        binding = null;
    }
}
