/*
 * Gives typed access to the views of the record layout through view binding. inflate inflates
 * R.layout.fragment_record, attaches it to the parent only when asked, then calls bind. bind looks
 * up twelve required child views by ID and throws NullPointerException naming the first ID it
 * cannot find. A successful bind yields an object whose fields and root never change.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import audio.recorder.R;
import audio.recorder.utils.AudioLevelView;

public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioLevelView audioView;

  @NonNull
  public final LinearLayoutCompat customShowcaseTutorial;

  @NonNull
  public final CheckBox doNotShowAgain;

  @NonNull
  public final TextView fileSizeTV;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final Button gotIt;

  @NonNull
  public final View line;

  @NonNull
  public final TextView recorderTV;

  @NonNull
  public final ImageView startRecording;

  @NonNull
  public final TextView timer;

  @NonNull
  public final AppCompatImageButton tutorialButtonClose;

  @NonNull
  public final TextView tutorialText;

  /**
   * Private so that bind, after checking every view, is the only way to build an instance.
   */
  private FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull AudioLevelView audioView,
      @NonNull LinearLayoutCompat customShowcaseTutorial, @NonNull CheckBox doNotShowAgain,
      @NonNull TextView fileSizeTV, @NonNull AppCompatImageView finger, @NonNull Button gotIt,
      @NonNull View line, @NonNull TextView recorderTV, @NonNull ImageView startRecording,
      @NonNull TextView timer, @NonNull AppCompatImageButton tutorialButtonClose,
      @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.customShowcaseTutorial = customShowcaseTutorial;
    this.doNotShowAgain = doNotShowAgain;
    this.fileSizeTV = fileSizeTV;
    this.finger = finger;
    this.gotIt = gotIt;
    this.line = line;
    this.recorderTV = recorderTV;
    this.startRecording = startRecording;
    this.timer = timer;
    this.tutorialButtonClose = tutorialButtonClose;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; adding happens below.
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so that after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error code below; falling through to the
    // end of the block happens only when every view was found.
    missingId: {
      id = R.id.audio_view;
      // findChildViewById searches the descendants of rootView by ID; null means the layout has no
      // such view.
      AudioLevelView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.custom_showcase_tutorial;
      LinearLayoutCompat customShowcaseTutorial = ViewBindings.findChildViewById(rootView, id);
      if (customShowcaseTutorial == null) {
        break missingId;
      }

      id = R.id.doNotShowAgain;
      CheckBox doNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgain == null) {
        break missingId;
      }

      id = R.id.fileSizeTV;
      TextView fileSizeTV = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTV == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss; for example, if both finger and
      // timer were missing, only finger would be reported.
      id = R.id.finger;
      AppCompatImageView finger = ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.gotIt;
      Button gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recorderTV;
      TextView recorderTV = ViewBindings.findChildViewById(rootView, id);
      if (recorderTV == null) {
        break missingId;
      }

      id = R.id.startRecording;
      ImageView startRecording = ViewBindings.findChildViewById(rootView, id);
      if (startRecording == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tutorial_button_close;
      AppCompatImageButton tutorialButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButtonClose == null) {
        break missingId;
      }

      id = R.id.tutorial_text;
      TextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentRecordBinding((RelativeLayout) rootView, audioView, customShowcaseTutorial,
          doNotShowAgain, fileSizeTV, finger, gotIt, line, recorderTV, startRecording, timer,
          tutorialButtonClose, tutorialText);
    }
    // Turns the ID into its resource name for the message, for example the entry named timer when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
