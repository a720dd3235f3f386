/*
 * Binds a folder row under a ConstraintLayout root, containing an arrow image, an icon and a
 * folder-name TextView. bind looks up the three ids in order and builds the binding only when all
 * are present. The first absent id is named in a NullPointerException. Only tvFolderName is
 * exposed as a field.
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

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFolderName;

  private FolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icArrow,
      @NonNull ImageView ivIcon, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params during inflation; attaching is left to the
    // explicit addView so the method can return this layout's own root.
    View root = inflater.inflate(R.layout.exhibition_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so if this returns null, the exception below names
      // R.id.icArrow.
      id = R.id.icArrow;
      ImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast still throws a ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FolderItemBinding((ConstraintLayout) rootView, icArrow, ivIcon, tvFolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
