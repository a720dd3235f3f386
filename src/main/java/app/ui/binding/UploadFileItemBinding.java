/*
 * Binds an uploaded-file row whose root is a SwipeRevealLayout holding a delete button, a file
 * image and name, an open-file area and an inner RelativeLayout. bind resolves the children by id
 * in order and builds the binding only when all are found, throwing a NullPointerException that
 * names the first missing one. The swipe layout is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.salmontech.elnetra.R;
import com.elnetra.work.widget.BaseImageView;

public final class UploadFileItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final BaseImageView fileImg;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final RelativeLayout rlView;

  private UploadFileItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView btnDel,
      @NonNull ImageView fileDel, @NonNull BaseImageView fileImg, @NonNull TextView fileName,
      @NonNull LinearLayout openFile, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull RelativeLayout rlView) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.fileImg = fileImg;
    this.fileName = fileName;
    this.swipeLayout = swipeLayout;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so bind receives this layout's
    // SwipeRevealLayout root directly.
    View root = inflater.inflate(R.layout.exhibiyion_upload_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFileItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that a break out of this block reports exactly which
    // view was missing.
    missingId: {
      id = R.id.btnDel;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.file_del;
      ImageView fileDel = rootView.findViewById(id);
      if (fileDel == null) {
        break missingId;
      }

      id = R.id.file_img;
      BaseImageView fileImg = rootView.findViewById(id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.open_file;
      LinearLayout openFile = rootView.findViewById(id);
      if (openFile == null) {
        break missingId;
      }

      // No lookup is done here. The root is cast to SwipeRevealLayout, so swipeLayout and
      // getRoot() are the same view, and a root of any other type throws a ClassCastException
      // before rlView is checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.rlView;
      RelativeLayout rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      return new UploadFileItemBinding((SwipeRevealLayout) rootView, btnDel, fileDel, fileImg,
          fileName, openFile, swipeLayout, rlView);
    }
    // id holds the failed lookup. Because the swipeLayout step does not change id, an absent
    // rlView is still reported under its own name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
