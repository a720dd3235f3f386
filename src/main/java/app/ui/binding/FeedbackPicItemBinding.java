/*
 * Holds the views of one feedback picture cell: an image, a delete button and two video views.
 * inflate creates the layout and passes its root to bind, which resolves each of the four ids in
 * turn and throws a NullPointerException naming the first one absent. As a result, a constructed
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;
import com.elnetra.work.widget.BaseImageView;

/**
 * A view binding class for the layout {@code R.layout.feedback_pic_item}.
 */
public final class FeedbackPicItemBinding implements ViewBinding {
  private final RelativeLayout root;

  public final BaseImageView itemPic;

  public final ImageView itemPicDelete;

  public final ImageView videoIcon;

  public final ImageView ivVideo;

  public final ImageView videoBackground;

  public final ImageView ivVideoBg;

  private FeedbackPicItemBinding(RelativeLayout root, BaseImageView itemPic, ImageView itemPicDelete,
      ImageView videoIcon, ImageView videoBackground) {
    this.root = root;
    this.itemPic = itemPic;
    this.itemPicDelete = itemPicDelete;
    this.videoIcon = videoIcon;
    // ivVideo and videoIcon, like ivVideoBg and videoBackground, are set from the same argument,
    // so both names reach the same ImageView and a change made through either affects one view.
    this.ivVideo = videoIcon;
    this.videoBackground = videoBackground;
    this.ivVideoBg = videoBackground;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FeedbackPicItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the cell root rather than the parent, which the RelativeLayout
    // cast in bind relies on; the parent only supplies layout params.
    View view = inflater.inflate(R.layout.feedback_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FeedbackPicItemBinding bind(View view) {
    // Lookups run in constructor parameter order and stop at the first missing id; getResourceName
    // turns the numeric id into its full resource name for the message.
    BaseImageView itemPic = view.findViewById(R.id.item_pic);
    if (itemPic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_pic)));
    }
    ImageView itemPicDelete = view.findViewById(R.id.item_pic_delete);
    if (itemPicDelete == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_pic_delete)));
    }
    ImageView videoIcon = view.findViewById(R.id.ivVideo);
    if (videoIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivVideo)));
    }
    ImageView videoBackground = view.findViewById(R.id.ivVideoBg);
    if (videoBackground == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivVideoBg)));
    }
    return new FeedbackPicItemBinding((RelativeLayout) view, itemPic, itemPicDelete, videoIcon, videoBackground);
  }
}
