/*
 * Shows one screen at a time in the container, swapped by the bottom navigation, and starts the
 * recording service either directly or once the permission request with code 1 returns with both
 * permissions granted. Back opens the exit question instead of leaving.
 */
package audio.recorder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import audio.recorder.services.local.ForegroundService;
import audio.recorder.ui.record.RecordFragment;
import audio.recorder.ui.recordedList.RecordedListFragment;
import audio.recorder.ui.settings.SettingsFragment;
import audio.recorder.utils.AlertDialogUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: the record, recordings and settings screens, one at a time, chosen in the bottom
 * navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Returning true marks the picked item as selected. Any id other than recordings or
        // settings, the record item included, shows the record screen.
        navigation.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_recordings) {
                show(new RecordedListFragment());
            } else if (itemId == R.id.navigation_settings) {
                show(new SettingsFragment());
            } else {
                show(new RecordFragment());
            }
            return true;
        });
        // On recreation the fragment manager restores the fragment that was shown, so adding one
        // here would replace it with a fresh record screen.
        if (savedInstanceState == null) {
            show(new RecordFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace leaves only the new fragment in the container, and nothing is added to the back
        // stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Starts the recording in the foreground service.
     */
    public void startService() {
        // From Android 8.0 on, this start obliges the service to call startForeground promptly,
        // which ForegroundService does at the top of onStartCommand.
        ContextCompat.startForegroundService(this, new Intent(this, ForegroundService.class));
    }

    /**
     * Request code 1 is RecordFragment's request for storage and microphone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Exactly two results, both granted, are needed; a denial, or a cancelled request that
        // gives an empty array, starts nothing.
        if (requestCode == 1 && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startService();
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialogUtils(this).askExitApp();
    }
}
