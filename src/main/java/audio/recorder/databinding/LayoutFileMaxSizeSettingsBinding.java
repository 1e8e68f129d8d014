/*
 * Binds the maximum file size settings layout: a ConstraintLayout root, a RadioGroup and thirteen
 * RadioButtons, twelve for sizes in MB and one for 1 GB. inflate inflates the layout, optionally
 * attaches it to a parent, and passes it to bind. bind looks up all fourteen children one at a
 * time and builds the binding only when none is missing. The fields, the constructor parameters
 * and the argument list in bind all follow the same order. Because thirteen of those parameters
 * share the RadioButton type, a reordered argument compiles without error and puts the wrong
 * button in a field.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import audio.recorder.R;

public final class LayoutFileMaxSizeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton oneGb;

  /**
   * Found by ID like the buttons. Nothing in this class links the buttons to the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton size100Mb;

  @NonNull
  public final RadioButton size200Mb;

  @NonNull
  public final RadioButton size300Mb;

  @NonNull
  public final RadioButton size400Mb;

  @NonNull
  public final RadioButton size500Mb;

  @NonNull
  public final RadioButton size600Mb;

  @NonNull
  public final RadioButton size700Mb;

  @NonNull
  public final RadioButton size70Mb;

  @NonNull
  public final RadioButton size800Mb;

  @NonNull
  public final RadioButton size80Mb;

  @NonNull
  public final RadioButton size900Mb;

  @NonNull
  public final RadioButton size90Mb;

  /**
   * Parameter order here must match the argument order in bind. Every button parameter is a
   * RadioButton, so a swap is not caught at compile time.
   */
  private LayoutFileMaxSizeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton oneGb, @NonNull RadioGroup radioGroup, @NonNull RadioButton size100Mb,
      @NonNull RadioButton size200Mb, @NonNull RadioButton size300Mb,
      @NonNull RadioButton size400Mb, @NonNull RadioButton size500Mb,
      @NonNull RadioButton size600Mb, @NonNull RadioButton size700Mb,
      @NonNull RadioButton size70Mb, @NonNull RadioButton size800Mb, @NonNull RadioButton size80Mb,
      @NonNull RadioButton size900Mb, @NonNull RadioButton size90Mb) {
    this.rootView = rootView;
    this.oneGb = oneGb;
    this.radioGroup = radioGroup;
    this.size100Mb = size100Mb;
    this.size200Mb = size200Mb;
    this.size300Mb = size300Mb;
    this.size400Mb = size400Mb;
    this.size500Mb = size500Mb;
    this.size600Mb = size600Mb;
    this.size700Mb = size700Mb;
    this.size70Mb = size70Mb;
    this.size800Mb = size800Mb;
    this.size80Mb = size80Mb;
    this.size900Mb = size900Mb;
    this.size90Mb = size90Mb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileMaxSizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileMaxSizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done explicitly below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_file_max_size_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileMaxSizeSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the fixed order written here, and the first missing child is the one
      // reported. This order places size_700_mb before size_70_mb and size_800_mb before
      // size_80_mb.
      id = R.id.one_gb;
      RadioButton oneGb = ViewBindings.findChildViewById(rootView, id);
      if (oneGb == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.size_100_mb;
      RadioButton size100Mb = ViewBindings.findChildViewById(rootView, id);
      if (size100Mb == null) {
        break missingId;
      }

      id = R.id.size_200_mb;
      RadioButton size200Mb = ViewBindings.findChildViewById(rootView, id);
      if (size200Mb == null) {
        break missingId;
      }

      id = R.id.size_300_mb;
      RadioButton size300Mb = ViewBindings.findChildViewById(rootView, id);
      if (size300Mb == null) {
        break missingId;
      }

      id = R.id.size_400_mb;
      RadioButton size400Mb = ViewBindings.findChildViewById(rootView, id);
      if (size400Mb == null) {
        break missingId;
      }

      id = R.id.size_500_mb;
      RadioButton size500Mb = ViewBindings.findChildViewById(rootView, id);
      if (size500Mb == null) {
        break missingId;
      }

      id = R.id.size_600_mb;
      RadioButton size600Mb = ViewBindings.findChildViewById(rootView, id);
      if (size600Mb == null) {
        break missingId;
      }

      id = R.id.size_700_mb;
      RadioButton size700Mb = ViewBindings.findChildViewById(rootView, id);
      if (size700Mb == null) {
        break missingId;
      }

      // Example: if size_70_mb and size_90_mb are both absent, the block breaks here with id set
      // to R.id.size_70_mb. size_90_mb is never checked.
      id = R.id.size_70_mb;
      RadioButton size70Mb = ViewBindings.findChildViewById(rootView, id);
      if (size70Mb == null) {
        break missingId;
      }

      id = R.id.size_800_mb;
      RadioButton size800Mb = ViewBindings.findChildViewById(rootView, id);
      if (size800Mb == null) {
        break missingId;
      }

      id = R.id.size_80_mb;
      RadioButton size80Mb = ViewBindings.findChildViewById(rootView, id);
      if (size80Mb == null) {
        break missingId;
      }

      id = R.id.size_900_mb;
      RadioButton size900Mb = ViewBindings.findChildViewById(rootView, id);
      if (size900Mb == null) {
        break missingId;
      }

      id = R.id.size_90_mb;
      RadioButton size90Mb = ViewBindings.findChildViewById(rootView, id);
      if (size90Mb == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Each size button lands in the
      // field of the same name only because the positions line up.
      return new LayoutFileMaxSizeSettingsBinding((ConstraintLayout) rootView, oneGb, radioGroup,
          size100Mb, size200Mb, size300Mb, size400Mb, size500Mb, size600Mb, size700Mb, size70Mb,
          size800Mb, size80Mb, size900Mb, size90Mb);
    }
    // At this point id names the first child that was not found, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
