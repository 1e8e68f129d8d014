/*
 * Selects the record, recordings and settings screens in turn. For each one it prints the menu
 * title, then every non-empty visible text under the fragment container.
 */
package audio.recorder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in its host (Robolectric), opens the three screens and prints the
 * texts that each one shows. Run it with: mvn -B -ntp -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        int[] screens = {R.id.navigation_record, R.id.navigation_recordings, R.id.navigation_settings};
        for (int screen : screens) {
            navigation.setSelectedItemId(screen);
            // Idling after each selection lets the new fragment commit before its views are
            // printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + navigation.getMenu().findItem(screen).getTitle());
            print(activity.findViewById(R.id.container));
        }
    }

    /**
     * Prints depth first in layout order. A view that is not VISIBLE is skipped together with all
     * its children, so hidden or gone subtrees add nothing to the output.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
