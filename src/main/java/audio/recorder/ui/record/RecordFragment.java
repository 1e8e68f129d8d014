/*
 * Starts and stops audio recording through a foreground service, with a timer, file size label and
 * level view. The state lives in the static App.audioRecorder. When it is null or idle, the button
 * checks permissions and asks MainActivity to start the service. When it is recording, the button
 * stops it through the static mListener and the recorder. Views and the listener are public static
 * fields, reachable without an instance. A dismissible tutorial appears on start when the
 * swipe-notice setting is on, and its checkbox changes that setting.
 */
package audio.recorder.ui.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import audio.recorder.MainActivity;
import audio.recorder.R;
import audio.recorder.core.App;
import audio.recorder.databinding.FragmentRecordBinding;
import audio.recorder.services.local.ForegroundService;
import audio.recorder.services.local.ForegroundServiceListener;
import audio.recorder.utils.AudioLevelView;
import audio.recorder.utils.Utils;

import com.tyorikan.voicerecordingvisualizer.RecordingSampler;

import java.io.IOException;

public class RecordFragment extends Fragment implements RecordingSampler.CalculateVolumeListener{

    private RecordViewModel recordViewModel;
    private FragmentRecordBinding binding;

    /**
     * Reassigned on every onCreateView, so these static fields point at the most recent view;
     * onDestroyView does not clear them.
     */
    public static AudioLevelView audioView;
    Intent serviceIntent;
    public static ImageView start;
    public static TextView timerTV;
    public static TextView fileSizeTV;
    /**
     * Must be set through setForegroundListener before stopRecording runs, because stopRecording
     * calls it before checking the recorder.
     */
    public static ForegroundServiceListener mListener;

    LinearLayoutCompat tutorial;
    AppCompatImageButton closeTutorial;
    CheckBox dontShowAgain;

    public static void setForegroundListener(ForegroundServiceListener listener) {
        mListener = listener;
    }

    public RecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, unlike the activity-scoped playback view model.
        recordViewModel =
                new ViewModelProvider(this).get(RecordViewModel.class);

        binding = FragmentRecordBinding.inflate(inflater, container, false);
        audioView = binding.audioView;

        tutorial = binding.customShowcaseTutorial;
        closeTutorial = binding.tutorialButtonClose;
        dontShowAgain = binding.doNotShowAgain;

        serviceIntent = new Intent(getActivity(), ForegroundService.class);
        start = binding.startRecording;

        timerTV = binding.timer;
        fileSizeTV = binding.fileSizeTV;

        closeTutorial.setOnClickListener(view -> tutorial.setVisibility(View.GONE));

        tutorial.setOnClickListener(view -> view.setVisibility(View.GONE));

        binding.gotIt.setOnClickListener(view -> tutorial.setVisibility(View.GONE));

        // Checked means do not show again, so the stored flag is the inverse of the checkbox.
        dontShowAgain.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    new Utils(requireActivity()).showSwipeNotice(!isChecked);
                });


        start.setOnClickListener(ev -> {

            tutorial.setVisibility(View.GONE);

            // Null or idle recorder starts recording; only a recorder that reports recording is
            // stopped. If stopping throws, the icon reset and visualizer restart in stopRecording
            // are skipped.
            if (App.audioRecorder == null){
                requestPermissionAndStartRecording();
            } else if (App.audioRecorder.isRecording()) {
                try {
                    stopRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                requestPermissionAndStartRecording();
            }
        });

        updatePowerButtonUI();
        runVisualizer();
        return binding.getRoot();
    }

    /**
     * Same three cases as the click handler: only a recorder that reports recording gets the stop
     * icon.
     */
    public void updatePowerButtonUI() {
        if (App.audioRecorder == null) {
            start.setImageResource(R.drawable.start_rec);
        } else if (App.audioRecorder.isRecording()) {
            start.setImageResource(R.drawable.stop_rec);
        } else {
            start.setImageResource(R.drawable.start_rec);
        }
    }

    public void requestPermissionAndStartRecording(){

        // The tutorial is shown before the permission check, so it also appears when permissions
        // still have to be requested.
        if (new Utils(requireActivity()).showSwipeNotice()) {
            tutorial.setVisibility(View.VISIBLE);
        }

        // Below Android 11, checkWriteFilesPermission already includes the microphone check;
        // otherwise it returns true and only the microphone decides.
        if (checkWriteFilesPermission() && checkMicrophonePermission()) {

            MainActivity activity = (MainActivity) getActivity();

            // getActivity is null once the fragment is detached, in which case nothing starts.
            if (activity == null) return;

            activity.startService();
        }
        else {
            // Requests both permissions under request code 1, even when only one is missing.
            ActivityCompat.requestPermissions(
                    requireActivity(), new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    1); }
    }

    boolean checkWriteFilesPermission() {
        // From API 30 (Build.VERSION_CODES.R) the storage permission is not checked at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true;
        else {
           boolean granted = ContextCompat.checkSelfPermission(
                   requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                   == PackageManager.PERMISSION_GRANTED;
           boolean recordingGranted = checkMicrophonePermission();
            return granted && recordingGranted;}}

    boolean checkMicrophonePermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;}


    /**
     * The service is stopped first, even when there is no recorder. Then the recorder is stopped,
     * its flag set false, the icon reset and the visualizer restarted.
     */
    public void stopRecording() throws IOException {
        mListener.stopForegroundService();
        if (App.audioRecorder == null) return;
        App.audioRecorder.stopRecording();
        App.audioRecorder.isRecording(false);
        start.setImageResource(R.drawable.start_rec);
        runVisualizer();
    }

    /**
     * Does nothing unless both a recorder and the level view exist; starts the level view with
     * argument 0.
     */
    public static void runVisualizer(){
        if (App.audioRecorder == null) return;
        if (audioView == null) return;
        audioView.startRecording(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared; the static view fields still hold the old views.
        binding = null;
    }


    /**
     * The sampler callback is empty, so volume levels from the sampler are ignored here.
     */
    @Override
    public void onCalculateVolume(int amplitude) {}
}
