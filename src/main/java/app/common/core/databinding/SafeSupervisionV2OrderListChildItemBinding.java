/*
 * Wraps one row of the order list's child layout. bind casts the root to ConstraintLayout and
 * looks up three TextViews by id, and inflate creates the row and then binds it.
 */
package app.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;

/**
 * A view binding class for the layout {@code R.layout.safe_supervision_v2_order_list_child_item}.
 */
public final class SafeSupervisionV2OrderListChildItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView ivCheckProject;

  public final TextView tvCheckProjectName;

  public final TextView tvCheckProjectLocation;

  private SafeSupervisionV2OrderListChildItemBinding(ConstraintLayout root, TextView ivCheckProject,
      TextView tvCheckProjectName, TextView tvCheckProjectLocation) {
    this.root = root;
    this.ivCheckProject = ivCheckProject;
    this.tvCheckProjectName = tvCheckProjectName;
    this.tvCheckProjectLocation = tvCheckProjectLocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SafeSupervisionV2OrderListChildItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the parent's layout params
    // while returning the row itself, not the parent. parent must be non-null when attachToParent
    // is true.
    View view = inflater.inflate(R.layout.safe_supervision_v2_order_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static SafeSupervisionV2OrderListChildItemBinding bind(View view) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException; the three ids are
    // searched under that root.
    return new SafeSupervisionV2OrderListChildItemBinding((ConstraintLayout) view,
        (TextView) view.findViewById(R.id.ivCheckProject),
        (TextView) view.findViewById(R.id.tvCheckProjectName),
        (TextView) view.findViewById(R.id.tvCheckProjectLocation));
  }
}
