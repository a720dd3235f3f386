/*
 * Binds the feedback-entry layout, whose LinearLayout root holds a content field, an image list
 * and two buttons. bind checks five child ids in turn and builds the binding only when all of them
 * are present. Otherwise it throws a NullPointerException naming the first absent id, so a layout
 * edit that drops or renames one of these views fails on first inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;

public final class FeedbackAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOver;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final RecyclerView rvImageList;

  private FeedbackAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOver,
      @NonNull TextView btnSubmit, @NonNull EditText etFeedbackContent,
      @NonNull RecyclerView rvImageList, @NonNull TextView tvFeedbackContentTitle) {
    this.rootView = rootView;
    this.btnOver = btnOver;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.rvImageList = rvImageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the layout params here. The root joins the parent through addView
    // when attachToParent is set, and then bind resolves the children.
    View root = inflater.inflate(R.layout.feedback_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAddBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips construction. Each step first stores the id it is
    // about to check, so the error path knows which one failed.
    missingId: {
      id = R.id.btnOver;
      TextView btnOver = rootView.findViewById(id);
      if (btnOver == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etFeedbackContent;
      EditText etFeedbackContent = rootView.findViewById(id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.rvImageList;
      RecyclerView rvImageList = rootView.findViewById(id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.tvFeedbackContentTitle;
      TextView tvFeedbackContentTitle = rootView.findViewById(id);
      if (tvFeedbackContentTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new FeedbackAddBinding((LinearLayout) rootView, btnOver, btnSubmit, etFeedbackContent,
          rvImageList, tvFeedbackContentTitle);
    }
    // Example: if etFeedbackContent is absent, id still holds R.id.etFeedbackContent when the
    // break happens, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
