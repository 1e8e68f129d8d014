/*
 * Builds and shows modal AlertDialogs for the recorder's file list and settings: confirming a
 * delete, renaming a recording, picking the file format, the maximum file size and the maximum
 * duration, resetting settings and leaving the app. Each method builds its dialog from the Context
 * given to the constructor and shows it at once, and the button handlers do the work later, when
 * the user taps. Settings are read and written through FileUtils' shared-preference accessors.
 * After a change, the caller's RecyclerViewListener is told to reload, either with
 * notifyDataSetChanged and a sort value or with refreshList. The methods that inflate a layout
 * cast the context to Activity, so they need an Activity context.
 */
package audio.recorder.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import audio.recorder.R;
import audio.recorder.ui.recordedList.RecyclerViewListener;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

public class AlertDialogUtils {
    /**
     * Used for building dialogs, showing toasts, reading and writing preferences and starting
     * intents, and held for the whole life of this helper.
     */
    public final Context context;
    public AlertDialogUtils(Context context) {
        this.context = context;
    }
    /**
     * Informational dialog with a single button that only dismisses it; closing it triggers
     * nothing else.
     */
    public void showMessage(String title, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(R.string.got_it, (dialog, id) -> dialog.dismiss()).create().show();
    }
    public void deleteFile(File file, RecyclerViewListener recyclerViewListener) {
        // The last path segment becomes the dialog message, e.g. /storage/rec/a.m4a shows a.m4a.
        String[] name = file.getAbsolutePath().split("/");
        String title = name[name.length - 1];
        new AlertDialog.Builder(context)
                .setTitle(R.string.ask_delete)
                .setMessage(title)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // delete() returns false rather than throwing when the file cannot be removed;
                    // the toast reports either outcome, but the list is reloaded only on success,
                    // using the saved sort order.
                    boolean delete = file.delete();
                    Toast.makeText(context, delete ? R.string.deleted_successfully : R.string.delete_unsuccessful, Toast.LENGTH_SHORT).show();
                    if(delete) {
                        int sortBy = new Utils(context).getSortBy();
                        recyclerViewListener.notifyDataSetChanged(sortBy);
                    }
                    dialog.dismiss();
                }).setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).create().show();
    }
    public void renameFile(String filePath, RecyclerViewListener recyclerViewListener) {
        // The path is kept as segments so that only the last one is replaced by the typed name and
        // the rest is rejoined as it was, e.g. /a/b/old.m4a with input new.m4a becomes
        // /a/b/new.m4a.
        String[] splitPath = filePath.split("/");
        EditText input = new EditText(context);
        // The field starts with the current name including its extension, so whatever the user
        // types there also decides the extension.
        input.setText(splitPath[splitPath.length - 1]);
        new AlertDialog.Builder(context)
                .setTitle(R.string.rename_file)
                .setView(input)
                .setNegativeButton(context.getString(R.string.cancel), (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    splitPath[splitPath.length - 1] = input.getText().toString();
                    String newPath = TextUtils.join("/", splitPath);
                    // A name that another file already has is refused, so that file is kept.
                    boolean renamed =  !new File(newPath).exists() && new File(filePath).renameTo(new File(newPath));
                    // When the rename is refused or fails, the dialog closes with no message and
                    // the list is not reloaded.
                    if (renamed) {
                        int sortBy = new Utils(context).getSortBy();
                        recyclerViewListener.notifyDataSetChanged(sortBy);
                    }
                    dialog.dismiss();
                }).create().show();
    }
    public void chooseFileFormat(RecyclerViewListener recyclerViewListener) {
        // Needs an Activity context for its inflater; the layout is inflated without a parent
        // because the dialog becomes its container.
        @SuppressLint("InflateParams") View chooseFileFormatLayout = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_file_format_settings, null);
        RadioButton m4a = chooseFileFormatLayout.findViewById(R.id.m4a);
        RadioButton mp3 = chooseFileFormatLayout.findViewById(R.id.mp3);
        RadioButton treeGP = chooseFileFormatLayout.findViewById(R.id.treeGP);
        String fileFormat = FileUtils.getFileFormat(context);
        // Checks the button that matches the stored extension; a stored value other than these
        // three leaves every button unchecked.
        switch (fileFormat) {
            case ".m4a": {
                m4a.setChecked(true);
                break;
            }
            case ".mp3": {
                mp3.setChecked(true);
                break;
            }
            case ".3gp": {
                treeGP.setChecked(true);
                break;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.file_format)
                .setView(chooseFileFormatLayout)
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // If no button is checked, the stored format stays as it was, yet the list is
                    // still told to reload.
                    if (m4a.isChecked()) {
                        FileUtils.setFileFormat(context, ".m4a");
                    } else if (mp3.isChecked()) {
                        FileUtils.setFileFormat(context, ".mp3");
                    } else if (treeGP.isChecked()) {
                        FileUtils.setFileFormat(context, ".3gp");
                    }
                    // Passes the fixed value -999 instead of the saved sort order that the delete
                    // and rename handlers read from Utils.
                    recyclerViewListener.notifyDataSetChanged(-999);
                    dialog.dismiss();
                }).create().show();
    }
    public void chooseFileSize(RecyclerViewListener recyclerViewListener) {
        // Inflated through the Activity's inflater, so the context must be an Activity.
        @SuppressLint("InflateParams") View maxFileSizeLayout = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_file_max_size_settings, null);
        RadioGroup radioGroup = maxFileSizeLayout.findViewById(R.id.radioGroup);
        RadioButton oneGB = maxFileSizeLayout.findViewById(R.id.one_gb);
        RadioButton size_900_mb = maxFileSizeLayout.findViewById(R.id.size_900_mb);
        RadioButton size_800_mb = maxFileSizeLayout.findViewById(R.id.size_800_mb);
        RadioButton size_700_mb = maxFileSizeLayout.findViewById(R.id.size_700_mb);
        RadioButton size_600_mb = maxFileSizeLayout.findViewById(R.id.size_600_mb);
        RadioButton size_500_mb = maxFileSizeLayout.findViewById(R.id.size_500_mb);
        RadioButton size_400_mb = maxFileSizeLayout.findViewById(R.id.size_400_mb);
        RadioButton size_300_mb = maxFileSizeLayout.findViewById(R.id.size_300_mb);
        RadioButton size_200_mb = maxFileSizeLayout.findViewById(R.id.size_200_mb);
        RadioButton size_100_mb = maxFileSizeLayout.findViewById(R.id.size_100_mb);
        RadioButton size_90_mb = maxFileSizeLayout.findViewById(R.id.size_90_mb);
        RadioButton size_80_mb = maxFileSizeLayout.findViewById(R.id.size_80_mb);
        RadioButton size_70_mb = maxFileSizeLayout.findViewById(R.id.size_70_mb);
        // The checked button's view id is written to preferences on every change, before Save. A
        // choice that is made and then cancelled is therefore still preselected next time, while
        // the byte limit itself changes only on Save.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> FileUtils.setMaxFileSizePositionId(context, radioGroup.getCheckedRadioButtonId()));
        // The id is stored as a long and narrowed back to int; with nothing stored, the 1 GB
        // button is checked. Because the listener is already set, this check also writes the id
        // back once.
        radioGroup.check((int) FileUtils.getMaxFileSizePositionId(context));
        new AlertDialog.Builder(context)
                .setTitle(R.string.max_file_size)
                .setView(maxFileSizeLayout)
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // Reads back the id that the listener stored for the button currently checked.
                    int savedID = (int) FileUtils.getMaxFileSizePositionId(context);
                    if (savedID == oneGB.getId()) {
                        // 1 GB is stored as 1024^3 + 1 = 1,073,741,825 bytes, the same value
                        // FileUtils returns when nothing is saved. The other options are N * 1024
                        // * 1024, e.g. 900 MB gives 943,718,400 bytes.
                        FileUtils.setMaxAllowedFileSize(context, 1024L * 1024 * 1024 + 1);
                    } else if (size_900_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 900L * 1024 * 1024);
                    } else if (size_800_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 800L * 1024 * 1024);
                    } else if (size_700_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 700L * 1024 * 1024);
                    } else if (size_600_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 600L * 1024 * 1024);
                    } else if (size_500_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 500L * 1024 * 1024);
                    } else if (size_400_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 400L * 1024 * 1024);
                    } else if (size_300_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 300L * 1024 * 1024);
                    } else if (size_200_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 200L * 1024 * 1024);
                    } else if (size_100_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 100L * 1024 * 1024);
                    } else if (size_90_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 90L * 1024 * 1024);
                    } else if (size_80_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 80L * 1024 * 1024);
                    } else if (size_70_mb.isChecked()) {
                        FileUtils.setMaxAllowedFileSize(context, 70L * 1024 * 1024);
                    }
                    // Size and duration changes call refreshList rather than notifyDataSetChanged.
                    recyclerViewListener.refreshList();
                    dialog.dismiss();
                }).create().show();
    }
    public void chooseFileDuration(RecyclerViewListener recyclerViewListener) {
        @SuppressLint("InflateParams") View maxDurationLayout = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_file_max_duration_settings, null);
        NumberPicker hoursPicker = maxDurationLayout.findViewById(R.id.hoursPicker);
        final NumberPicker minutesPicker = maxDurationLayout.findViewById(R.id.minutesPicker);
        final NumberPicker secondsPicker = maxDurationLayout.findViewById(R.id.secondsPicker);
        // The picker ranges cap the duration at 23:59:59, which is also the default in FileUtils.
        hoursPicker.setMinValue(0);
        minutesPicker.setMinValue(0);
        secondsPicker.setMinValue(0);
        hoursPicker.setMaxValue(23);
        minutesPicker.setMaxValue(59);
        secondsPicker.setMaxValue(59);
        long maxAllowedFileDuration = FileUtils.getMaxAllowedFileDuration(context);
        // The stored millis are turned into a colon-separated string. The split must yield at
        // least three integer fields, hours, minutes and seconds; fewer fields throw
        // ArrayIndexOutOfBoundsException and non-digit fields throw NumberFormatException.
        String durationString = new TimeUtils().timeMillsToString(maxAllowedFileDuration);
        String[] splitStr = durationString.split(":");
        int durationHour = Integer.parseInt(splitStr[0]);
        int durationMin = Integer.parseInt(splitStr[1]);
        int durationSec = Integer.parseInt(splitStr[2]);
        hoursPicker.setValue(durationHour);
        minutesPicker.setValue(durationMin);
        secondsPicker.setValue(durationSec);
        new AlertDialog.Builder(context)
                .setTitle(R.string.max_file_duration)
                .setView(maxDurationLayout)
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    int hours = hoursPicker.getValue();
                    int minutes = minutesPicker.getValue();
                    int seconds = secondsPicker.getValue();
                    // Values are joined without zero padding, e.g. 1, 5 and 0 become 1:5:0, and
                    // TimeUtils converts that string back to millis before it is saved.
                    String maxAllowedDurationString = hours + ":" + minutes + ":" + seconds;
                    long chosenFileDuration = new TimeUtils().timeStringToMills(maxAllowedDurationString);
                    FileUtils.setMaxAllowedFileDuration(context, chosenFileDuration);
                    recyclerViewListener.refreshList();
                    dialog.dismiss();
                }).create().show();
    }
    public void askToResetSettingsToDefault(RecyclerViewListener recyclerViewListener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.reset_confirmation)
                .setMessage(context.getString(R.string.reset_all_settings_to_their_defaults) + "?")
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Only the swipe notice flag and the file format are reset here; the size and
                    // duration limits keep their stored values.
                    new Utils(context).showSwipeNotice(true);
                    FileUtils.setFileFormat(context, ".m4a");
                    recyclerViewListener.notifyDataSetChanged(-999);
                    dialog.dismiss();
                }).create().show();
    }
    public void askExitApp() {
        // Inflated through the Activity's inflater, so the context must be an Activity.
        @SuppressLint("InflateParams") View view = ((Activity)context).getLayoutInflater().inflate(R.layout.ask_for_exit, null);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.animation_view);
        // Tapping the animation opens the store listing for this app, with the URL built from the
        // package name.
        lottieAnimationView.setOnClickListener(v -> {
            String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
        final AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setView(view);
        ab.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.more_apps, (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3Aexamplepublisher&c=apps"))))
                .setPositiveButton(R.string.exit, (dialog, id) -> {
                    // Exit launches the home screen as a new task, which moves this app to the
                    // background; this code finishes no activity.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                });
        ab.create().show();
    }
}
