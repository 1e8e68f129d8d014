/*
 * Shows the saved recordings in a vertical list that the user can search by name and re-sort by
 * date or by name. Each re-sort rereads the files through the view model, sorts them and installs
 * a brand-new adapter. Re-sorts come from the stored order on create and on resume, or from a
 * choice in the bottom sheet. The search box filters whichever adapter is current when the text
 * changes. The fragment is itself the RecyclerViewListener handed to each adapter, and its resume,
 * pause and destroy-view hooks walk the item list to resume, pause or destroy any AdView in it.
 */
package audio.recorder.ui.recordedList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.recorder.R;
import audio.recorder.databinding.FragmentRecordingListBinding;
import audio.recorder.model.Recording;
import audio.recorder.utils.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class RecordedListFragment extends Fragment implements RecyclerViewListener {

    private FragmentRecordingListBinding binding;
    private RecordedListViewModel recordedListViewModel;
    RecyclerView recyclerView;
    private RecordingListAdapter recordingListAdapter;
    /**
     * Replaced by a fresh list on every re-sort; the lifecycle hooks scan it for AdView entries.
     */
    List<Object> recyclerViewItems;


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        recordedListViewModel =
                new ViewModelProvider(this).get(RecordedListViewModel.class);

        binding = FragmentRecordingListBinding.inflate(inflater, container, false);

        recyclerView = binding.viewRecordings;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (requireActivity());
        recyclerView.setLayoutManager(layoutManager);

        // notifyDataSetChanged needs recordedListViewModel and recyclerView, both set above, and
        // it creates the recordingListAdapter that the search watcher below uses.
        int sortBy = new Utils(requireActivity()).getSortBy();
        notifyDataSetChanged(sortBy);


        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The field is read at call time, so after a re-sort the text filters the new
                // adapter; Filter.filter runs the matching off the main thread and publishes the
                // result back on it.
                recordingListAdapter.getFilter().filter(editable);
            }
        });

        // Setting empty text fires afterTextChanged with an empty constraint, which brings back
        // the full list.
        binding.clearText.setOnClickListener(view -> binding.searchEditText.setText(""));
        binding.order.setOnClickListener(view -> showBottomSheetDialog());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The folder is reread on every resume, so files added, renamed or deleted elsewhere show
        // up.
        int sortBy = new Utils(requireActivity()).getSortBy();
        notifyDataSetChanged(sortBy);
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    private void showBottomSheetDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        RadioButton newest = bottomSheetDialog.findViewById(R.id.newestToOldest);
        RadioButton oldest = bottomSheetDialog.findViewById(R.id.oldestToNewest);
        RadioButton name = bottomSheetDialog.findViewById(R.id.name);
        Button cancelButton = bottomSheetDialog.findViewById(R.id.cancelBottomSheetDialog);


        // Preselects the radio button for the stored order; a code matching no case leaves none
        // checked.
        int sortBy = new Utils(requireActivity()).getSortBy();
        switch (sortBy) {
            case SortBy.OLDEST_TO_NEWEST:
                oldest.setChecked(true);
                break;
            case SortBy.NEWEST_TO_OLDEST:
                newest.setChecked(true);
                break;
            case SortBy.NAME:
                name.setChecked(true);
        }
        bottomSheetDialog.show();

        // The listeners are attached only after the preselection above, so setChecked there does
        // not trigger a re-sort.
        newest.setOnCheckedChangeListener((compoundButton, b) -> {
            notifyDataSetChanged(SortBy.NEWEST_TO_OLDEST);
            // The sheet stays open for 500 ms after a choice and is then cancelled.
            new Handler().postDelayed(bottomSheetDialog::cancel, 500);
        });
        oldest.setOnCheckedChangeListener((compoundButton, b) -> {
            notifyDataSetChanged(SortBy.OLDEST_TO_NEWEST);
            new Handler().postDelayed(bottomSheetDialog::cancel, 500);
        });
        name.setOnCheckedChangeListener(((compoundButton, b) -> {
            notifyDataSetChanged(SortBy.NAME);
            new Handler().postDelayed(bottomSheetDialog::cancel, 500);
        }));
        cancelButton.setOnClickListener((view -> bottomSheetDialog.cancel()));
    }


    @Override
    public void onDestroyView() {
        // Ads are destroyed before the view hierarchy goes away.
        destroyAdViewFromObjectList(recyclerViewItems);
        super.onDestroyView();
        // Drops the reference to the destroyed views; binding is set again by the next
        // onCreateView.
        binding = null;
    }


    /**
     * Expects a non-null list and skips every entry that is not an AdView.
     */
    public void destroyAdViewFromObjectList(List<Object> recyclerViewItems) {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
    }

    @Override
    public void refreshList() {

    }

    /**
     * Rebuilds the list from disk and sorts it by the given code. NAME compares names ignoring
     * case, so "b" and "A" give "A", "b". OLDEST_TO_NEWEST sorts ascending by creation time. Every
     * other code, including NEWEST_TO_OLDEST, sorts descending.
     */
    @Override
    public void notifyDataSetChanged(int sortBy) {
        recyclerViewItems = new ArrayList<>();
        destroyAdViewFromObjectList(recyclerViewItems);
        List<Recording> recordingList = recordedListViewModel.getRecordingList();
        recyclerViewItems.addAll(recordingList);
        // The chosen code goes to Utils.sortBy before the list is sorted.
        new Utils(requireActivity()).sortBy(sortBy);
        switch (sortBy) {
            case SortBy.NAME:
                // Every entry is cast to Recording, so the list must hold recordings only at this
                // point.
                recyclerViewItems.sort((o1, o2) -> {
                    String name = ((Recording) o1).getName();
                    String name2 = ((Recording) o2).getName();
                    return name.compareToIgnoreCase(name2);
                });
                break;
            case SortBy.OLDEST_TO_NEWEST:
                recyclerViewItems.sort((o1, o2) -> {
                    Long time1 = ((Recording) o1).getLongCreatedAt();
                    Long time2 = ((Recording) o2).getLongCreatedAt();
                    return time1.compareTo(time2);
                });
                break;
            default:
                // Arguments swapped relative to the case above, so larger (later) times come
                // first.
                recyclerViewItems.sort((o1, o2) -> {
                    Long time1 = ((Recording) o1).getLongCreatedAt();
                    Long time2 = ((Recording) o2).getLongCreatedAt();
                    return time2.compareTo(time1);
                });
        }
        // A new adapter is built for every sort instead of reordering the old one in place.
        recordingListAdapter = new RecordingListAdapter(requireActivity(), recyclerViewItems, this);
        recyclerView.setAdapter(recordingListAdapter);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
