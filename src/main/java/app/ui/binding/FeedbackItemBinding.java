/*
 * Binds one row of the feedback list: a TextView status, content text and time, plus an icon,
 * under a ConstraintLayout root. bind resolves the four children by id and constructs the binding
 * only when each one is found. The first missing id ends the lookups and is reported by name in a
 * NullPointerException. Callers obtain an instance through inflate or bind, since the constructor
 * is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;

public final class FeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivFeedback;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvFeedbackTime;

  private FeedbackItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivFeedback,
      @NonNull ImageView ivIcon, @NonNull TextView tvFeedbackContent,
      @NonNull TextView tvFeedbackTime) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackTime = tvFeedbackTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout itself rather than the parent. It
    // is added to the parent only on request.
    View root = inflater.inflate(R.layout.feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFeedback;
      TextView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      // The icon must be present for bind to succeed, just like the fields held by the binding.
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFeedbackContent;
      TextView tvFeedbackContent = rootView.findViewById(id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTime;
      TextView tvFeedbackTime = rootView.findViewById(id);
      if (tvFeedbackTime == null) {
        break missingId;
      }

      return new FeedbackItemBinding((ConstraintLayout) rootView, ivFeedback, ivIcon,
          tvFeedbackContent, tvFeedbackTime);
    }
    // id still holds the last lookup attempted, which is the missing view, so its resource name
    // identifies it in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
