/*
 * Wraps the feedback_pic_add_item layout: inflate builds its view tree and bind finds the item_pic
 * TextView inside it, keeping it with the RelativeLayout root so callers use fields instead of
 * repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;

/**
 * A view binding class for the layout {@code R.layout.feedback_pic_add_item}.
 */
public final class FeedbackPicAddItemBinding implements ViewBinding {
  private final RelativeLayout root;

  public final TextView itemPic;

  private FeedbackPicAddItemBinding(RelativeLayout root, TextView itemPic) {
    this.root = root;
    this.itemPic = itemPic;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FeedbackPicAddItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params while returning the item
    // root itself, which bind casts to RelativeLayout; with attachToParent true a null parent
    // throws at addView.
    View view = inflater.inflate(R.layout.feedback_pic_add_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FeedbackPicAddItemBinding bind(View view) {
    TextView itemPic = view.findViewById(R.id.item_pic);
    if (itemPic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_pic)));
    }
    return new FeedbackPicAddItemBinding((RelativeLayout) view, itemPic);
  }
}
