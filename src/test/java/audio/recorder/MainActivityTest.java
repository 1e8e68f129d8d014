/*
 * Drives the main activity under Robolectric and checks what the user would see: the first screen,
 * the bottom navigation between the three screens, the exit prompt on back, and the permission
 * result that starts the recording service. Each test builds a fresh activity with setup(), which
 * brings it to the resumed state, then acts on it and asserts. The helper shown drains the main
 * looper before it reads the container, because a navigation change commits its fragment
 * asynchronously.
 */
package audio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.core.App;
import audio.recorder.services.local.ForegroundService;
import audio.recorder.ui.record.RecordFragment;
import audio.recorder.ui.recordedList.RecordedListFragment;
import audio.recorder.ui.settings.SettingsFragment;

import com.google.android.gms.ads.appopen.AppOpenAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the fragment now in the container. Without the idle, the fragment from before the
     * last selection would still be found.
     */
    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches the view tree depth first and stops at the first ad view it meets. A leaf that is
     * not an ad view returns false, and so does an empty group.
     */
    private static boolean hasAdView(View view) {
        if (view instanceof AppOpenAdView) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasAdView(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void startsOnTheRecordScreenWithNoAdAndOpensTheOtherScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        App app = (App) activity.getApplication();
        // The application's appOpenManager field must be set once the activity is up, even though
        // no ad view is attached to the window.
        assertNotNull(ReflectionHelpers.getField(app, "appOpenManager"));
        assertTrue(shown(activity) instanceof RecordFragment);
        assertTrue(!hasAdView(activity.getWindow().getDecorView()));

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_recordings);
        assertTrue(shown(activity) instanceof RecordedListFragment);
        navigation.setSelectedItemId(R.id.navigation_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        RecyclerView rows = activity.findViewById(R.id.recyclerViewSettings);
        // The settings screen is expected to have 11 rows. The count comes from the adapter, not
        // from laid-out children, so it does not depend on the screen height.
        assertEquals(11, rows.getAdapter().getItemCount());
        navigation.setSelectedItemId(R.id.navigation_record);
        assertTrue(shown(activity) instanceof RecordFragment);
    }

    @Test
    public void backAsksToExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // This returns the last dialog that was shown, which here is the one that onBackPressed
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exit), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void grantedPermissionsStartTheRecordingServiceAndDeniedDoNot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
        // With one of the two permissions denied, nothing may be started. getNextStartedService
        // returns null when no service intent was queued.
        activity.onRequestPermissionsResult(1, permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedService());
        // The denied call queued nothing, so the next started service comes from this second call,
        // and it must be the foreground service.
        activity.onRequestPermissionsResult(1, permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ForegroundService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
