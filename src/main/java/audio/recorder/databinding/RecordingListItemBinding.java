/*
 * Abstract data binding base for the recording list item layout. It exposes a card, two image
 * views and four text views, and it holds a bindable Recording that subclasses must set through
 * setRecording. The inflate and bind overloads all go through ViewDataBinding and pass
 * R.layout.recording_list_item. The overloads without a component argument supply
 * DataBindingUtil's default component. The concrete binding returned is whichever subclass
 * ViewDataBinding creates for that layout.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import audio.recorder.R;
import audio.recorder.model.Recording;

public abstract class RecordingListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEmployee;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView openPopupMenu;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Recording mRecording;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and it is passed
   * unchanged to ViewDataBinding. The view arguments are stored as given, so their order must
   * match the field they belong to.
   */
  protected RecordingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvEmployee, ImageView ivPic, ImageView openPopupMenu, TextView tvDuration,
      TextView tvEmail, TextView tvSize, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEmployee = cvEmployee;
    this.ivPic = ivPic;
    this.openPopupMenu = openPopupMenu;
    this.tvDuration = tvDuration;
    this.tvEmail = tvEmail;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and schedule the views to be refreshed from it. null is
   * allowed.
   */
  public abstract void setRecording(@Nullable Recording recording);

  @Nullable
  public Recording getRecording() {
    return mRecording;
  }

  @NonNull
  public static RecordingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it. With attachToRoot true,
    // the inflated view is added to root.
    return ViewDataBinding.<RecordingListItemBinding>inflateInternal(inflater, R.layout.recording_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecordingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordingListItemBinding>inflateInternal(inflater, R.layout.recording_list_item, null, false, component);
  }

  public static RecordingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout. The cast assumes the binding created for that
    // layout is a RecordingListItemBinding.
    return (RecordingListItemBinding)bind(component, view, R.layout.recording_list_item);
  }
}
