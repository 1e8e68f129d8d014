/*
 * Builds the settings screen as a vertical list of eleven rows, each a Settings model with a
 * title, a subtitle and a current value. The view and its RecyclerView are set up once in
 * onCreateView. The rows and a fresh SettingsListAdapter are rebuilt on every onResume, so the
 * stored format, size limit, duration limit and notification state are read again whenever the
 * screen returns. The adapter calls back through the RecyclerViewListener methods, and both of
 * them simply rerun onResume to rebuild the list.
 */
package audio.recorder.ui.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.R;
import audio.recorder.databinding.FragmentSettingsBinding;
import audio.recorder.model.Settings;
import audio.recorder.ui.recordedList.RecyclerViewListener;
import audio.recorder.utils.FileUtils;
import audio.recorder.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment implements RecyclerViewListener {

    private SettingsViewModel settingsViewModel;
    private FragmentSettingsBinding binding;
    RecyclerView recyclerView;
    SettingsListAdapter settingsListAdapter;
    /**
     * Rows handed to the adapter, replaced on each onResume; their order is the order the
     * adapter's click handler relies on by position.
     */
    List<Object> recyclerViewItems;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        settingsViewModel =
                new ViewModelProvider(this).get(SettingsViewModel.class);

        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        recyclerView = binding.recyclerViewSettings;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Row content never changes the RecyclerView's own size, so it can skip remeasuring itself
        // on adapter updates.
        recyclerView.setHasFixedSize(true);

        return root;
    }

    @Override
    public void onResume() {
        AudioManager audioManager = (AudioManager)requireActivity().getSystemService(Context.AUDIO_SERVICE);
        String sampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String size = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        String info = "Buffer Size and sample rateSize :" + size + " & Rate: " + sampleRate;

        // A new list each time, so repeated resumes do not append duplicate rows.
        recyclerViewItems = new ArrayList<>();

        // Row 0 shows the disabled text when areNotificationsEnabled returns true and the enabled
        // text when it returns false; tapping it opens the app's notification settings.
        recyclerViewItems.add(new Settings(
                getString(R.string.secret_mode),
                getString(R.string.go_to_notification_settings),
                getString(areNotificationsEnabled()? R.string.disabled: R.string.enabled)
        ));

        // Rows 1 to 3 show the stored file format, the maximum file size formatted by FileUtils
        // and the maximum duration turned from milliseconds into text, and each opens a choice
        // dialog.
        recyclerViewItems.add(new Settings(
                getString(R.string.file_format),
                getString(R.string.choose_the_file_format),
                FileUtils.getFileFormat(requireActivity())
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.max_file_size),
                getString(R.string.tap_here_to_change),
                FileUtils.formatFileSize(FileUtils.getMaxAllowedFileSize(requireContext()))
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.max_file_duration),
                getString(R.string.tap_here_to_change),
                new TimeUtils().timeMillsToString(FileUtils.getMaxAllowedFileDuration(requireContext()))
        ));

        // Rows 4 to 10 are plain actions whose value is only a ">" marker; their order must match
        // the position checks in SettingsListAdapter.onBindViewHolder.
        recyclerViewItems.add(new Settings(
                getString(R.string.rate_app),
                getString(R.string.rate_app_subtitle),
                ">"
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.share_this_app),
                getString(R.string.share_app_to_family),
                ">"
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.get_more_apps),
                getString(R.string.check_out_other_apps),
                ">"
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.privacy_policy),
                getString(R.string.read_privacy_policy_terms_conditions),
                ">"
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.video_rec_app),
                getString(R.string.go_to_video_rec_app),
                ">"
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.background_photo_taker),
                getString(R.string.go_to_photo_taker_app),
                ">"
        ));

        recyclerViewItems.add(new Settings(
                getString(R.string.factory_reset),
                getString(R.string.reset_all_settings_to_their_defaults) + ".",
                ">"
        ));

        // A new adapter is set each time rather than notifying the old one, with this fragment as
        // the listener so dialogs started from the adapter can call back here.
        settingsListAdapter = new SettingsListAdapter(getActivity(), recyclerViewItems, this);
        recyclerView.setAdapter(settingsListAdapter);

        super.onResume();
    }

    // Checks if notifications are enabled or disabled.
    public boolean areNotificationsEnabled() {
        // From Android O on, notifications count as enabled only if the app-level switch is on and
        // no channel has importance NONE. With no channels the loop finds nothing and the result
        // is true; one channel blocked by the user makes it false even with the app switch on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        } else {
            // Before O there are no channels, so only the app-level switch decides.
            return NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the fragment does not hold the destroyed view hierarchy until
        // the next onCreateView.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void notifyDataSetChanged(int position) {
        onResume();
    }

    @Override
    public void refreshList() {
        onResume();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

}
