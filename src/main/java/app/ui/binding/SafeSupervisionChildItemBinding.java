/*
 * Binds a child row of the safe supervision order list, rooted at a ConstraintLayout holding three
 * text views for a check project's icon, location and name. inflate creates the layout, and bind
 * resolves ivCheckProject, tvCheckProjectLocation and tvCheckProjectName. bind throws a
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

/**
 * A view binding class for the layout {@code R.layout.safe_supervision_v2_order_list_child_item}.
 */
public final class SafeSupervisionChildItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Looked up from id ivCheckProject and typed as a TextView; a view of another type under that id
   * makes bind throw ClassCastException.
   */
  public final TextView checkProjectIcon;

  public final TextView checkProjectLocation;

  public final TextView checkProjectName;

  private SafeSupervisionChildItemBinding(ConstraintLayout root, ConstraintLayout rlItem,
      TextView checkProjectIcon, TextView checkProjectLocation, TextView checkProjectName) {
    this.root = root;
    this.checkProjectIcon = checkProjectIcon;
    this.checkProjectLocation = checkProjectLocation;
    this.checkProjectName = checkProjectName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SafeSupervisionChildItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached hands bind the row itself rather than the parent; with attachToParent
    // true a null parent throws at addView.
    View view = inflater.inflate(R.layout.safe_supervision_v2_order_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static SafeSupervisionChildItemBinding bind(View view) {
    // Casting the root first means any root other than a ConstraintLayout throws
    // ClassCastException before any id is checked.
    ConstraintLayout rlItem = (ConstraintLayout) view;
    TextView checkProjectIcon = view.findViewById(R.id.ivCheckProject);
    if (checkProjectIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCheckProject)));
    }
    TextView checkProjectLocation = view.findViewById(R.id.tvCheckProjectLocation);
    if (checkProjectLocation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvCheckProjectLocation)));
    }
    TextView checkProjectName = view.findViewById(R.id.tvCheckProjectName);
    if (checkProjectName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvCheckProjectName)));
    }
    return new SafeSupervisionChildItemBinding((ConstraintLayout) view, rlItem, checkProjectIcon, checkProjectLocation, checkProjectName);
  }
}
