/*
 * Holds typed references to the views of one approve-user row. inflate creates the layout and
 * hands it to bind, which looks up each required child by id in a fixed order. The binding is
 * built only if every lookup succeeds. The first missing id stops the search and is named in a
 * NullPointerException, and a root that is not a ConstraintLayout fails at the cast.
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

public final class ApproveUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivUserHead;

  @NonNull
  public final TextView ivUserName;

  @NonNull
  public final TextView tvSign;

  private ApproveUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
      @NonNull BaseImageView ivUserHead, @NonNull TextView ivUserName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.ivUserName = ivUserName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it to the parent; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.exhibition_approve_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApproveUserItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of the
    // block, id still holds the view that was missing.
    missingId: {
      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      BaseImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ivUserName;
      TextView ivUserName = rootView.findViewById(id);
      if (ivUserName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      return new ApproveUserItemBinding((ConstraintLayout) rootView, guideline, ivUserHead,
          ivUserName, tvSign);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
