/*
 * Tests the recordings list: sort order and whether it persists, search, and each row's rename,
 * delete, share, location and cut actions. setUp clears library singletons and builds the main
 * activity. It then creates three empty files in the music folder, with modification times one
 * minute apart and oldest first, and opens the recordings screen. names reads titles from the rows
 * that are laid out, and rowMenu drives a row's popup menu by calling its item listener directly.
 * Each read of the list first idles the main looper, so pending list updates are applied.
 */
package audio.recorder.ui.recordedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.HostProcess;
import audio.recorder.MainActivity;
import audio.recorder.R;
import audio.recorder.cut.CutActivity;
import audio.recorder.utils.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class RecordedListFragmentTest {
    private MainActivity activity;
    private BottomNavigationView navigation;
    private File folder;

    @Before
    public void setUp() throws Exception {
        HostProcess.clearLibrarySingletons();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Secret Voice Recorder");
        folder.mkdirs();
        String[] oldestFirst = {"b_voice.m4a", "A_voice.m4a", "c_voice.m4a"};
        for (int i = 0; i < oldestFirst.length; i++) {
            File file = new File(folder, oldestFirst[i]);
            file.createNewFile();
            // Times rise by 60000 ms per index, so b_voice is the oldest and c_voice the newest.
            // A_voice is the only name that starts with a capital letter.
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_recordings);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.viewRecordings);
    }

    private List<String> names() {
        idle();
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        // getChildCount counts only attached rows, not adapter items.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return names;
    }

    /** Opens the row menu of the row at position and picks the item. */
    private void rowMenu(int position, int item) {
        // This call is made only for the idle inside names, so the rows are up to date before one
        // is picked by index.
        names();
        list().getChildAt(position).findViewById(R.id.openPopupMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu is never shown on screen. The chosen item goes straight to the listener that
        // the row registered.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    @Test
    public void listsTheRecordingsInTheChosenSortOrderAndKeepsIt() {
        // The default order is newest first.
        assertEquals(Arrays.asList("c_voice.m4a", "A_voice.m4a", "b_voice.m4a"), names());
        TextView row = list().getChildAt(0).findViewById(R.id.tvSize);
        // An empty file shows 0 Bytes and a zero duration.
        assertEquals("0 Bytes", row.getText().toString());
        assertEquals("00:00:00", ((TextView) list().getChildAt(0).findViewById(R.id.tvDuration)).getText().toString());

        activity.findViewById(R.id.order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.oldestToNewest).performClick();
        assertEquals(Arrays.asList("b_voice.m4a", "A_voice.m4a", "c_voice.m4a"), names());
        // The chosen order is stored so that a new Utils reads it back.
        assertEquals(SortBy.OLDEST_TO_NEWEST, new Utils(activity).getSortBy());

        activity.findViewById(R.id.order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.name).performClick();
        // Name order gives A_voice, b_voice, c_voice.
        assertEquals(Arrays.asList("A_voice.m4a", "b_voice.m4a", "c_voice.m4a"), names());

        // The name order must still apply after leaving the screen and coming back.
        navigation.setSelectedItemId(R.id.navigation_settings);
        navigation.setSelectedItemId(R.id.navigation_recordings);
        assertEquals(Arrays.asList("A_voice.m4a", "b_voice.m4a", "c_voice.m4a"), names());
    }

    @Test
    public void searchNarrowsByCaseInsensitiveNameAndClearRestores() throws Exception {
        EditText search = activity.findViewById(R.id.search_edit_text);
        // The mixed-case query a_V matches A_voice only if the match ignores case.
        search.setText("a_V");
        // The filtered result arrives asynchronously. The loop polls for up to about a second, and
        // each call to names idles the looper.
        for (int i = 0; i < 100 && names().size() != 1; i++) Thread.sleep(10);
        assertEquals(Arrays.asList("A_voice.m4a"), names());

        activity.findViewById(R.id.clear_text).performClick();
        for (int i = 0; i < 100 && names().size() != 3; i++) Thread.sleep(10);
        assertEquals("", search.getText().toString());
        assertEquals(3, names().size());
    }

    @Test
    public void renameAndDeleteGoThroughTheirDialogs() {
        // Under the default order, row 0 is c_voice, the newest file.
        rowMenu(0, R.id.rename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("renamed.m4a");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(folder, "c_voice.m4a").exists());
        assertTrue(new File(folder, "renamed.m4a").exists());
        assertTrue(names().contains("renamed.m4a"));

        // A name that another recording has keeps both recordings.
        rowMenu(0, R.id.rename);
        rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("b_voice.m4a");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // renamed.m4a still exists and three rows remain, so the clash neither overwrote b_voice
        // nor lost a file.
        assertTrue(new File(folder, "renamed.m4a").exists());
        assertEquals(3, names().size());

        // The row is found by name, because the order after two renames is not fixed by this test.
        rowMenu(names().indexOf("b_voice.m4a"), R.id.deleteFile);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(folder, "b_voice.m4a").exists());
        assertEquals(2, names().size());
        assertFalse(names().contains("b_voice.m4a"));
    }

    @Test
    public void shareLocationAndCutActOnTheRowsFile() {
        String path = new File(folder, "c_voice.m4a").getAbsolutePath();
        rowMenu(0, R.id.shareFile);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI, not a file path, and the send intent carries a read
        // grant so the receiving app can open it.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("c_voice.m4a"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        rowMenu(0, R.id.file_location);
        // File location shows the absolute path as the dialog message.
        assertEquals(path, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        rowMenu(0, R.id.cutFile);
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutActivity.class.getName(), cut.getComponent().getClassName());
        // Cut passes the same absolute path in the extra that the cut screen reads.
        assertEquals(path, cut.getStringExtra("audio.recorder.FULL_AUDIO_PATH_EXTRA"));
    }
}
