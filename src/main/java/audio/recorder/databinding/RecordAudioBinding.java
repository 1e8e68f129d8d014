/*
 * Binds the recording screen layout, a LinearLayout root holding one required TextView for the
 * recording timer. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind finds the timer by ID and builds the binding only if the timer exists, so
 * recordAudioTimer is non-null in any instance.
 */
package audio.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import audio.recorder.R;

public final class RecordAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordAudioTimer;

  private RecordAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView recordAudioTimer) {
    this.rootView = rootView;
    this.recordAudioTimer = recordAudioTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and the explicit addView below attaches it. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordAudioBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.record_audio_timer;
      TextView recordAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new RecordAudioBinding((LinearLayout) rootView, recordAudioTimer);
    }
    // id is R.id.record_audio_timer here, the only ID checked. Its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
