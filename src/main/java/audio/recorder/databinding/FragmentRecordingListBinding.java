/*
 * Gives typed access to the views of the recording list layout through view binding. inflate
 * inflates R.layout.fragment_recording_list, adds it to the parent only when asked and then calls
 * bind. bind looks up ten required child views by ID in a fixed order. If one is missing it throws
 * NullPointerException with that view's resource name; otherwise it wraps the root and the views
 * in an object whose fields never change.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import audio.recorder.R;

public final class FragmentRecordingListBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clearText;

  @NonNull
  public final View line;

  @NonNull
  public final ImageButton order;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RecyclerView viewRecordings;

  /**
   * Private so every instance comes from bind, after all ten lookups have succeeded.
   */
  private FragmentRecordingListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button clearText, @NonNull View line, @NonNull ImageButton order,
      @NonNull LinearLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull TextView title, @NonNull LinearLayout titleContainer,
      @NonNull RelativeLayout topContainer, @NonNull RecyclerView viewRecordings) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.line = line;
    this.order = order;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topContainer = topContainer;
    this.viewRecordings = viewRecordings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so the parent only supplies layout params; a
    // true attachToParent then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recording_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingListBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the error after the block can name it.
    int id;
    // Any failed lookup leaves this block early; only a full set of views reaches the constructor
    // call at its end.
    missingId: {
      id = R.id.clear_text;
      // findChildViewById searches rootView's descendants; a null result means the layout lacks
      // that ID.
      Button clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order;
      ImageButton order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so with both title and topContainer missing only title is
      // reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.viewRecordings;
      RecyclerView viewRecordings = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordings == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root of another type than RelativeLayout
      // throws ClassCastException.
      return new FragmentRecordingListBinding((RelativeLayout) rootView, clearText, line, order,
          searchContainer, searchEditText, searchIcon, title, titleContainer, topContainer,
          viewRecordings);
    }
    // Turns the integer ID into its resource name, for example the entry named viewRecordings when
    // the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
