/*
 * Turns the settings rows into list items and maps each tap, by row position, to an action: the
 * notification settings page, a choice dialog from AlertDialogUtils, or an outside activity such
 * as a store page, share sheet or web page. Positions 0 to 10 must match the order in which
 * SettingsFragment adds its rows. Dialog actions receive the listener, through which the fragment
 * rebuilds its list when called. Every item is bound as a Settings row, because getItemViewType
 * returns the menu type for every position.
 */
package audio.recorder.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.R;
import audio.recorder.databinding.SettingsListItemBinding;
import audio.recorder.model.Settings;
import audio.recorder.ui.recordedList.RecyclerViewListener;
import audio.recorder.utils.AlertDialogUtils;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the caller; in onBindViewHolder each item is cast to Settings or
     * AdView according to its view type.
     */
    private final List<Object> recyclerViewItems;
    RecyclerViewListener listener;
    Context context;
    /**
     * The only view type returned by getItemViewType; any other type would be treated as an ad
     * slot in onBindViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    public SettingsListAdapter(Context context,
                               List<Object> recyclerViewItems,
                               RecyclerViewListener listener) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets a data-bound settings item; attach is false because RecyclerView
        // adds the view itself, and the parent only supplies layout params.
        SettingsViewHolder recyclerViewHolder;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SettingsListItemBinding settingsListItemBinding = DataBindingUtil.
                inflate(
                        layoutInflater,
                        R.layout.settings_list_item,
                        parent,
                        false
                );
        recyclerViewHolder = new SettingsViewHolder(settingsListItemBinding);

        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // if it has Ad in items
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            // An AdView can have only one parent at a time, so the slot is emptied and the ad is
            // detached from any earlier slot before it is added. An item that is not an AdView
            // throws ClassCastException, which leaves the slot as it was.
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            try {
                AdView adView = (AdView) recyclerViewItems.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
            } catch (java.lang.ClassCastException ignored) {

            }
        } else {
            Settings settings = (Settings) recyclerViewItems.get(position);
            SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
            // Pushes the row's title, subtitle and value into the data-bound layout.
            settingsViewHolder.settingsListItemBinding.setSettings(settings);

            // The click listener captures the position at bind time, and RecyclerView rebinds a
            // reused holder, so each tap maps to the row currently shown. For example, a tap on
            // the fourth row, position 3, opens the duration dialog.
            settingsViewHolder.itemView.setOnClickListener(v -> {
                if (position == 0) {
                    // FLAG_ACTIVITY_NEW_TASK lets the system page start even when the context is
                    // not an Activity, and the package extra points that page at this app.
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                            .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, 1);
                    context.startActivity(intent);
                } else if (position == 1) {
                    new AlertDialogUtils(context).chooseFileFormat(listener);
                } else if (position == 2) {
                    new AlertDialogUtils(context).chooseFileSize(listener);
                } else if (position == 3) {
                    new AlertDialogUtils(context).chooseFileDuration(listener);
                } else if (position == 4) {
                    openRateThisApp();
                } else if (position == 5) {
                    shareThisApp();
                } else if (position == 6) {
                    openGetMoreApps();
                } else if (position == 7) {
                    openPrivacyPolicy();
                } else if (position == 8) {
                    openVideoRecorderApp();
                } else if (position == 9) {
                    openPhotoTakerRecorderApp();
                } else if (position == 10) {
                    resetToDefault();
                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Always the menu type, so the single holder kind built in onCreateViewHolder fits every
        // position.
        return MENU_ITEM_VIEW_TYPE;
    }

    public class SettingsViewHolder extends RecyclerView.ViewHolder {

        private final SettingsListItemBinding settingsListItemBinding;

        SettingsViewHolder(SettingsListItemBinding settingsListItemBinding) {
            super(settingsListItemBinding.getRoot());
            this.settingsListItemBinding = settingsListItemBinding;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Shares a store link built from this app's package name through the system chooser.
     */
    private void shareThisApp() {
        final String appPackageName = context.getPackageName();
        String strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
        String strTitle = "Share via";

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, strAppLink);
        context.startActivity(Intent.createChooser(intent, strTitle));
    }

    // Launches the app if installed, otherwise opens its store page.
    private void openVideoRecorderApp() {
        String packageName = "video.recorder.rd";

        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry. addCategory then throws NullPointerException, and the catch opens
            // the store page for that package instead.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
        } catch (NullPointerException ex) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))
            );
        }
    }

    // Launches the app if installed, otherwise opens its store page.
    private void openPhotoTakerRecorderApp() {
        String packageName = "camera.recorder.rd";

        try {
            // Same null-launch-intent fallback to the store page as openVideoRecorderApp.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
        } catch (NullPointerException ex) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))
            );
        }
    }

    public void resetToDefault() {
        // Hands the reset prompt to AlertDialogUtils together with the listener, so the fragment
        // can be called back.
        new AlertDialogUtils(context).askToResetSettingsToDefault(listener);
    }

    public void openGetMoreApps() {
        // Opens a store search link with ACTION_VIEW, for whichever app handles that URL.
        String url = "https://play.google.com/store/search?q=pub%3Aexampledeveloper&c=apps";
        context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))
        );
    }

    public void openPrivacyPolicy() {
        // If no app can open the page, the user gets a short toast with the exception message.
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://policy.example/audio-background-recorder.html"))
            );
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Cant open : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void openRateThisApp() {
        try {
            // Builds the store link from the application context's package name; if no app can
            // open it, the exception is swallowed and the tap does nothing.
            String url = "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
        }
    }

}
