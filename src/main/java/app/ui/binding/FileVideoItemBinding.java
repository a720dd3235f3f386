/*
 * Gives typed access to the views of a file or video list item: a BaseImageView thumbnail and two
 * text views. inflate creates the RelativeLayout-rooted tree, and bind resolves file_img,
 * file_name and folder_file_content. bind throws on the first missing id, so the stored fields are
 * never null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;
import com.elnetra.work.widget.BaseImageView;

/**
 * A view binding class for the layout {@code R.layout.item_file_video_layout}.
 */
public final class FileVideoItemBinding implements ViewBinding {
  private final RelativeLayout root;

  public final BaseImageView fileImage;

  public final TextView fileName;

  public final TextView folderFileContent;

  private FileVideoItemBinding(RelativeLayout root, BaseImageView fileImage, TextView fileName,
      TextView folderFileContent) {
    this.root = root;
    this.fileImage = fileImage;
    this.fileName = fileName;
    this.folderFileContent = folderFileContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FileVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the item root rather than the parent, which bind needs for its
    // RelativeLayout cast; the parent only supplies layout params here.
    View view = inflater.inflate(R.layout.item_file_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FileVideoItemBinding bind(View view) {
    // Ids differ from the field names: fileImage comes from file_img. A missing id stops bind
    // before the later ids are checked.
    BaseImageView fileImage = view.findViewById(R.id.file_img);
    if (fileImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.file_img)));
    }
    TextView fileName = view.findViewById(R.id.file_name);
    if (fileName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.file_name)));
    }
    TextView folderFileContent = view.findViewById(R.id.folder_file_content);
    if (folderFileContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.folder_file_content)));
    }
    return new FileVideoItemBinding((RelativeLayout) view, fileImage, fileName, folderFileContent);
  }
}
