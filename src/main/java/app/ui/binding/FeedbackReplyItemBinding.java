/*
 * Binds one feedback reply row rooted at a ConstraintLayout: an image RecyclerView plus title,
 * content and time text views. bind looks up the four ids, fails with a NullPointerException
 * naming the first missing one, and passes the views to the private constructor. The constructor
 * stores each view under two field names. inflate is the usual entry point and ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;

/**
 * A view binding class for the layout {@code R.layout.feedback_reply_item}.
 */
public final class FeedbackReplyItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final RecyclerView imageList;

  public final RecyclerView rvImageList;

  public final TextView itemContent;

  public final TextView tvItemContent;

  public final TextView itemTitle;

  public final TextView tvItemTitle;

  public final TextView time;

  public final TextView tvTime;

  private FeedbackReplyItemBinding(ConstraintLayout root, RecyclerView imageList,
      TextView itemContent, TextView itemTitle, TextView time) {
    this.root = root;
    this.imageList = imageList;
    // Each field pair, such as imageList and rvImageList, refers to one view; the prefixed names
    // match the layout ids that bind looks up.
    this.rvImageList = imageList;
    this.itemContent = itemContent;
    this.tvItemContent = itemContent;
    this.itemTitle = itemTitle;
    this.tvItemTitle = itemTitle;
    this.time = time;
    this.tvTime = time;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FeedbackReplyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the reply row itself, and attaching happens
    // separately below; with attachToParent true a null parent throws at addView.
    View view = inflater.inflate(R.layout.feedback_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FeedbackReplyItemBinding bind(View view) {
    RecyclerView imageList = view.findViewById(R.id.rvImageList);
    if (imageList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvImageList)));
    }
    TextView itemContent = view.findViewById(R.id.tvItemContent);
    if (itemContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvItemContent)));
    }
    TextView itemTitle = view.findViewById(R.id.tvItemTitle);
    if (itemTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvItemTitle)));
    }
    TextView time = view.findViewById(R.id.tvTime);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTime)));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new FeedbackReplyItemBinding((ConstraintLayout) view, imageList, itemContent, itemTitle, time);
  }
}
