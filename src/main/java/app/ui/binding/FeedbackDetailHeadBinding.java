/*
 * Binds the header of a feedback detail screen: status text, user avatar, user name and time,
 * under a ConstraintLayout root. inflate creates the view, and bind resolves the four children in
 * declaration order, returning a binding only when all four exist. A missing child makes bind
 * throw a NullPointerException carrying that view's resource name. A root that is not a
 * ConstraintLayout fails at the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;
import com.elnetra.work.widget.BaseImageView;

public final class FeedbackDetailHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivFeedbackStatus;

  @NonNull
  public final BaseImageView ivUserHead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTime;

  private FeedbackDetailHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivFeedbackStatus, @NonNull BaseImageView ivUserHead,
      @NonNull TextView tvUserName, @NonNull TextView tvUserTime) {
    this.rootView = rootView;
    this.ivFeedbackStatus = ivFeedbackStatus;
    this.ivUserHead = ivUserHead;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it takes the parent's layout params; it is attached only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.feedback_detail_headl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id tracks the current one, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.ivFeedbackStatus;
      TextView ivFeedbackStatus = rootView.findViewById(id);
      if (ivFeedbackStatus == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      BaseImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserTime;
      TextView tvUserTime = rootView.findViewById(id);
      if (tvUserTime == null) {
        break missingId;
      }

      return new FeedbackDetailHeadBinding((ConstraintLayout) rootView, ivFeedbackStatus,
          ivUserHead, tvUserName, tvUserTime);
    }
    // Reached only through a break. The message carries the resource name, which identifies which
    // of the four views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
