/*
 * Binds the file format settings layout, a ConstraintLayout root holding three RadioButtons named
 * m4a, mp3 and treeGP. Each inflate overload inflates the layout, optionally adds it to a parent,
 * and hands it to bind. bind finds each button by ID and builds the binding only after all three
 * are found, so every public field is non-null once an instance exists.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import audio.recorder.R;

public final class LayoutFileFormatSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton m4a;

  @NonNull
  public final RadioButton mp3;

  @NonNull
  public final RadioButton treeGP;

  private LayoutFileFormatSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton m4a, @NonNull RadioButton mp3, @NonNull RadioButton treeGP) {
    this.rootView = rootView;
    this.m4a = m4a;
    this.mp3 = mp3;
    this.treeGP = treeGP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileFormatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileFormatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here, and the view is attached below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_file_format_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileFormatSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.m4a;
      RadioButton m4a = ViewBindings.findChildViewById(rootView, id);
      if (m4a == null) {
        break missingId;
      }

      id = R.id.mp3;
      RadioButton mp3 = ViewBindings.findChildViewById(rootView, id);
      if (mp3 == null) {
        break missingId;
      }

      id = R.id.treeGP;
      RadioButton treeGP = ViewBindings.findChildViewById(rootView, id);
      if (treeGP == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutFileFormatSettingsBinding((ConstraintLayout) rootView, m4a, mp3, treeGP);
    }
    // The loop-free labelled block leaves id set to the button that was not found. For example, if
    // mp3 is absent, id is R.id.mp3 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
