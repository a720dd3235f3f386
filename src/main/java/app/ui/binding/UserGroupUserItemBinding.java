/*
 * Binds one user row of a user group, rooted at a ConstraintLayout with a BaseImageView for the
 * user head image and a TextView for the name. inflate builds the view tree, optionally adds it to
 * the parent, and passes it to bind. bind looks up ivUserHead and then tvUserName, throwing a
 * NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;
import com.elnetra.work.widget.BaseImageView;

/**
 * A view binding class for the layout {@code R.layout.user_group_user_item}.
 */
public final class UserGroupUserItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final BaseImageView userHead;

  public final TextView userName;

  private UserGroupUserItemBinding(ConstraintLayout root, BaseImageView userHead,
      TextView userName) {
    this.root = root;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static UserGroupUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.user_group_user_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static UserGroupUserItemBinding bind(View view) {
    // ivUserHead must hold a BaseImageView or subclass and tvUserName a TextView; a wrong type
    // throws ClassCastException rather than the NullPointerException used for absent ids.
    BaseImageView userHead = view.findViewById(R.id.ivUserHead);
    if (userHead == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivUserHead)));
    }
    TextView userName = view.findViewById(R.id.tvUserName);
    if (userName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvUserName)));
    }
    return new UserGroupUserItemBinding((ConstraintLayout) view, userHead, userName);
  }
}
