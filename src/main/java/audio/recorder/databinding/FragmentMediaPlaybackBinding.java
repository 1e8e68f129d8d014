/*
 * Holds the views and the bindable playback view model for the media playback layout, for use with
 * data binding. Each view with an ID is a public final field, set once by the constructor from
 * views already found in the root. The static inflate and bind helpers pass the layout resource to
 * ViewDataBinding, which returns a concrete subclass such as FragmentMediaPlaybackBindingImpl;
 * that subclass implements setViewModel and turns view model values into view updates. Callers
 * inflate or bind first, then set the view model so its values reach the views.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import audio.recorder.R;
import audio.recorder.ui.playback.viewmodel.PlaybackViewModel;
import audio.recorder.utils.AudioLevelView;

import com.chibde.visualizer.BarVisualizer;

public abstract class FragmentMediaPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AudioLevelView audioView;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final ImageButton empty;

  @NonNull
  public final ImageButton imgDelete;

  @NonNull
  public final ImageButton imgEdit;

  @NonNull
  public final ImageButton imgPlay;

  @NonNull
  public final ImageButton imgRename;

  @NonNull
  public final ImageButton imgShare;

  @NonNull
  public final TextView labelDeleted;

  @NonNull
  public final TextView labelEdit;

  @NonNull
  public final TextView labelPlay;

  @NonNull
  public final TextView labelRename;

  @NonNull
  public final TextView labelShare;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView maxTime;

  @NonNull
  public final SeekBar seekBarPlayback;

  @NonNull
  public final SeekBar seekBarVolumePlayback;

  @NonNull
  public final TextView title;

  @NonNull
  public final BarVisualizer visualizerBar;

  @NonNull
  public final TextView volumePercent;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; it stays null until
   * a view model is set, and the views then show defaults.
   */
  @Bindable
  protected PlaybackViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches;
   * FragmentMediaPlaybackBindingImpl passes 2, one for elapsed time and one for the playing state.
   * Every view argument is stored unchanged, with no lookup or check here.
   */
  protected FragmentMediaPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioLevelView audioView, TextView elapsedTime, ImageButton empty, ImageButton imgDelete,
      ImageButton imgEdit, ImageButton imgPlay, ImageButton imgRename, ImageButton imgShare,
      TextView labelDeleted, TextView labelEdit, TextView labelPlay, TextView labelRename,
      TextView labelShare, LinearLayout mainLinearLayout, TextView maxTime, SeekBar seekBarPlayback,
      SeekBar seekBarVolumePlayback, TextView title, BarVisualizer visualizerBar,
      TextView volumePercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioView = audioView;
    this.elapsedTime = elapsedTime;
    this.empty = empty;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgPlay = imgPlay;
    this.imgRename = imgRename;
    this.imgShare = imgShare;
    this.labelDeleted = labelDeleted;
    this.labelEdit = labelEdit;
    this.labelPlay = labelPlay;
    this.labelRename = labelRename;
    this.labelShare = labelShare;
    this.mainLinearLayout = mainLinearLayout;
    this.maxTime = maxTime;
    this.seekBarPlayback = seekBarPlayback;
    this.seekBarVolumePlayback = seekBarVolumePlayback;
    this.title = title;
    this.visualizerBar = visualizerBar;
    this.volumePercent = volumePercent;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so views update on the
   * next binding pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable PlaybackViewModel viewModel);

  @Nullable
  public PlaybackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component; attachToRoot is passed through, so the parent
   * both supplies layout params and, if true, receives the root view.
   */
  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_media_playback and binds it with the given
   * component in one step.
   */
  @Deprecated
  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaPlaybackBinding>inflateInternal(inflater, R.layout.fragment_media_playback, root, attachToRoot, component);
  }

  /**
   * With no parent the root is never attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the result is detached until the caller adds
    // it.
    return ViewDataBinding.<FragmentMediaPlaybackBinding>inflateInternal(inflater, R.layout.fragment_media_playback, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default binding component.
   */
  public static FragmentMediaPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout id, so it is cast here; a view from
    // another layout would not give this type.
    return (FragmentMediaPlaybackBinding)bind(component, view, R.layout.fragment_media_playback);
  }
}
