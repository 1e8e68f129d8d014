/*
 * Abstract data binding base for the settings list item layout. It exposes three text views and a
 * bindable Settings value that subclasses set through setSettings. Each inflate and bind overload
 * goes through ViewDataBinding with R.layout.settings_list_item. The overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import audio.recorder.R;
import audio.recorder.model.Settings;

public abstract class SettingsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView openPopupMenu;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Settings mSettings;

  protected SettingsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView openPopupMenu, TextView tvSubTitle, TextView tvTitle) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding. The three views are stored in
    // the order they are passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.openPopupMenu = openPopupMenu;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides how a new Settings value, which may be null, reaches the views.
   */
  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  @NonNull
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<SettingsListItemBinding>inflateInternal(inflater, R.layout.settings_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsListItemBinding>inflateInternal(inflater, R.layout.settings_list_item, null, false, component);
  }

  public static SettingsListItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component. This overload has no @NonNull annotation
    // on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding creates for this layout, so that binding must be a
    // SettingsListItemBinding.
    return (SettingsListItemBinding)bind(component, view, R.layout.settings_list_item);
  }
}
