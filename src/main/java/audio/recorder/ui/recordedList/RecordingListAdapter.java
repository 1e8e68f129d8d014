/*
 * Binds recordings to list rows and reacts to taps. A row tap opens a playback dialog, and the
 * row's menu icon opens a popup to rename, share, delete, show the location of, or cut the file.
 * Two lists are kept: filterList, the full set copied from the fragment, and recyclerViewItems,
 * the rows now shown. ValueFilter matches names against filterList and swaps the shown list.
 * Rename, delete and playback get the fragment's RecyclerViewListener so they can call back into
 * it. The context must be the hosting MainActivity, since it is cast to that, to
 * ViewModelStoreOwner and to AppCompatActivity.
 */
package audio.recorder.ui.recordedList;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.MainActivity;
import audio.recorder.R;
import audio.recorder.cut.CutActivity;
import audio.recorder.databinding.RecordingListItemBinding;
import audio.recorder.model.Recording;
import audio.recorder.ui.playback.view.PlaybackFragment;
import audio.recorder.utils.AlertDialogUtils;
import audio.recorder.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    Context context;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    PlaybackFragment playbackFragment;
    RecordedListViewModel recordViewModel;

    private static final int BANNER_AD_VIEW_TYPE = 1;
    ValueFilter valueFilter;
    /**
     * The full set the filter always searches; nothing in this class adds to or removes from it.
     */
    List<Recording> filterList;
    /**
     * The rows on screen, replaced wholesale by publishResults.
     */
    private List<Recording> recyclerViewItems;
    RecyclerViewListener recyclerViewListener;
    private RecordedListViewModel recordedListViewModel;

    /**
     * Keeps only the Recording entries, in their given order, and copies them into two new lists,
     * so filtering never touches the caller's list.
     */
    public RecordingListAdapter(Context context, List<Object> recyclerViewItems, RecyclerViewListener recyclerViewListener) {
        this.context = context;
        this.filterList = new ArrayList<>();
        this.recyclerViewItems = new ArrayList<>();
        for (Object item : recyclerViewItems) {
            if (item instanceof Recording) {
                Recording recording = (Recording) item;
                filterList.add(recording);
                this.recyclerViewItems.add(recording);
            }
        }
        this.recyclerViewListener = recyclerViewListener;
    }

    /**
     * Every row uses the recording layout, which keeps the cast to RecordingViewHolder in
     * onBindViewHolder valid.
     */
    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return this.recyclerViewItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordingListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recording_list_item, parent, false);
        // Throws ClassCastException if the adapter was built with any context other than
        // MainActivity.
        recordedListViewModel = ViewModelProviders.of((MainActivity) context).get(RecordedListViewModel.class);
        return new RecordingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Recording currentRecord = recyclerViewItems.get(position);
        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) holder;
        recordingViewHolder.recordingListItemBinding.setRecording(currentRecord);
        recordViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(RecordedListViewModel.class);
        recordingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlaying(currentRecord);
            }
        });
        ImageView imageView = recordingViewHolder.itemView.findViewById(R.id.openPopupMenu);
        // The position is read when the icon is tapped, not when the row was bound, so it reflects
        // moves since binding.
        imageView.setOnClickListener((View view) -> setPopupMenu(view,
                recordingViewHolder.recordingListItemBinding.getRoot(),
                recordingViewHolder.getBindingAdapterPosition()));

    }

    public void setPopupMenu(View view, View parent, int position) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            // Looked up when a menu entry is chosen, in the shown and possibly filtered list.
            Recording recording = recyclerViewItems.get(position);
            int itemId = item.getItemId();
            if (itemId == R.id.rename) {
                AlertDialogUtils alertDialogUtils = new AlertDialogUtils(context);
                // The listener lets the rename dialog call back into the fragment after the file
                // changes.
                alertDialogUtils.renameFile(recording.getAbsolutePath(), recyclerViewListener);
            } else if (itemId == R.id.shareFile) {
                ShareUtils.Audio.shareAudioFile(context, recording.getAbsolutePath());
            } else if (itemId == R.id.deleteFile) {
                AlertDialogUtils alertDialogUtils = new AlertDialogUtils(context);
                alertDialogUtils.deleteFile(recording.getFile(), recyclerViewListener);
            } else if (itemId == R.id.file_location) {
                new AlertDialogUtils(context).showMessage(context.getString(R.string.location), recording.getAbsolutePath());
            } else if (itemId == R.id.cutFile) {
                Intent intent = new Intent(context, CutActivity.class);
                // CutActivity receives the file's absolute path under this extra key.
                intent.putExtra("audio.recorder.FULL_AUDIO_PATH_EXTRA", recording.getAbsolutePath());
                context.startActivity(intent);
            }
            return true;
        });
        popupMenu.show();
    }

    private void startPlaying(Recording recording) {
        try {
            // Any exception while creating or showing the dialog is logged and swallowed, leaving
            // no dialog on screen.
            playbackFragment = new PlaybackFragment().newInstance(recording, this.recyclerViewListener);
            playbackFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "dialog_playback");
        } catch (Exception ex) {
            Log.e("TAG", "error in playing the recording" + ex);
        }
    }


    @Override
    public Filter getFilter() {
        // Created on first request and reused for the adapter's lifetime.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }


    public class RecordingViewHolder extends RecyclerView.ViewHolder {
        private final RecordingListItemBinding recordingListItemBinding;

        public RecordingViewHolder(RecordingListItemBinding binding) {
            super(binding.getRoot());
            this.recordingListItemBinding = binding;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching is a case-insensitive substring test: "rec" matches "Recording 1" because
            // "RECORDING 1" contains "REC". A null or empty constraint returns the whole list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Recording> filteredList = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if ((filterList.get(i).getName().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        filteredList.add(filterList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = filterList.size();
                // Hands back filterList itself, so afterwards the shown list and the full list are
                // the same object.
                results.values = filterList;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; the whole shown list is swapped and every row is redrawn.
            recyclerViewItems = (List<Recording>) results.values;
            notifyDataSetChanged();
        }
    }

}
