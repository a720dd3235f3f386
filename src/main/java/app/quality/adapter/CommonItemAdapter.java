/*
 * Renders a CommonItemType as a titled section holding a nested RecyclerView of child items, an
 * add icon, a tip and a "look more" link. bindViewHolder creates the nested MultiTypeAdapter once
 * per holder and only swaps its items on later binds. It also registers, as a data observer, a
 * HeaderDecoration whose callback rebinds the header from the outer adapter's item at the holder's
 * real position. The add icon opens either an image picker (request code 10002) or a
 * ZTFragmentActivity selection screen (request code 10003). Both are started from the first
 * fragment of the hosting FragmentActivity, so results are delivered to that fragment.
 */
package app.quality.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.endorse.detail.ApproveUserAdapter;
import com.elnetra.work.ui.endorse.file.FileListAdapter;
import com.elnetra.work.ui.file.DocFileSelectFragment;
import com.elnetra.work.ui.image.ImagePicker;
import com.elnetra.work.ui.safe.form.SelectPicAdapter;
import com.elnetra.work.ui.safe.form.TeamNameAdapter2;
import com.elnetra.work.ui.select.SelectEditFragment;
import com.elnetra.work.ui.select.TeamSelectFragment;
import com.elnetra.work.ui.sample.image.SampleImageAdapter;

import app.common.decoration.HeaderDecoration;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;
import app.quality.detail.QualityCheckStatusAdapter;

import java.io.Serializable;

@ItemDelegates(CommonItemType.class)
public class CommonItemAdapter extends ItemDelegate<CommonItemType, CommonItemAdapter.UserListHolder> {

  @Override
  public int getItemViewType(int position) {
    // Every item uses the same layout whatever its position, so the layout resource id doubles as
    // the view type.
    return R.layout.item_safe_create_add_user;
  }

  @Override
  public BaseViewHolder createHolder(View itemView, int viewType) {
    return new UserListHolder(itemView);
  }

  @Override
  public void bindViewHolder(final UserListHolder viewHolder, final CommonItemType item) {
    viewHolder.tipView.setText(item.getHint());
    viewHolder.addUserIcon.setImageResource(item.getIcon());
    viewHolder.addUserIcon.setVisibility(View.VISIBLE);
    // Only editable items show the add icon and the tip; read-only items hide both, so they cannot
    // open a picker.
    if (item.isEdit()) {
      viewHolder.addUserIcon.setVisibility(View.VISIBLE);
      viewHolder.tipView.setVisibility(View.VISIBLE);
    } else {
      viewHolder.addUserIcon.setVisibility(View.GONE);
      viewHolder.tipView.setVisibility(View.GONE);
    }
    // Orientation 1 gives a vertical list; any other value, including 0, lays the children out
    // horizontally. A new layout manager is set on each bind.
    if (item.getOrientation() == 1) {
      viewHolder.userListView.setLayoutManager(new LinearLayoutManager(viewHolder.getContext2()));
    } else {
      viewHolder.userListView.setLayoutManager(new LinearLayoutManager(viewHolder.getContext2(), LinearLayoutManager.HORIZONTAL, false));
    }
    // The listener captures the item from this bind, so a recycled holder opens the picker for
    // whatever item it currently shows.
    viewHolder.addUserIcon.setOnClickListener(v -> {
      openItemPicker(viewHolder.getContext2(), item);
    });
    MultiTypeAdapter userAdapter;
    // The first bind of a holder builds the adapter with delegates for files, check status,
    // pictures, sample images, team names and approvers. Later binds of the same recycled holder
    // reuse it and only replace the list.
    if (viewHolder.userListView.getAdapter() == null) {
      userAdapter = new MultiTypeAdapter(item.getTypeItemList());
      userAdapter.addDelegate(new FileListAdapter(item.isEdit()));
      userAdapter.addDelegateClass(QualityCheckStatusAdapter.class);
      userAdapter.addDelegate(new SelectPicAdapter(item.isEdit()));
      userAdapter.addDelegateClass(SampleImageAdapter.class);
      userAdapter.addDelegateClass(TeamNameAdapter2.class);
      userAdapter.addDelegateClass(ApproveUserAdapter.class);
      viewHolder.userListView.setAdapter(userAdapter);
    } else {
      userAdapter = (MultiTypeAdapter) viewHolder.userListView.getAdapter();
      userAdapter.setItems(item.getTypeItemList());
      userAdapter.notifyDataSetChanged();
    }
    // the previously registered observer is kept in the list view's tag
    if (viewHolder.userListView.getTag() != null) {
      // Unregistering the previous decoration keeps a single observer per nested adapter; without
      // it every rebind would stack one more.
      userAdapter.unregisterAdapterDataObserver((RecyclerView.AdapterDataObserver) viewHolder.userListView.getTag());
    }
    // The callback looks the item up by the holder's real position instead of using the captured
    // item, so it reads whatever the holder is bound to when it runs.
    HeaderDecoration decoration = new HeaderDecoration(viewHolder, viewHolder1 -> {
      final CommonItemType item1 = (CommonItemType) getAdapter().getItem(viewHolder1.getRealPosition());
      bindHeader((UserListHolder) viewHolder1, item1);
    });
    userAdapter.registerAdapterDataObserver(decoration);
    // Storing the decoration in the tag is what lets the next bind find and unregister it.
    viewHolder.userListView.setTag(decoration);
    bindHeader(viewHolder, item);
  }

  /**
   * Sets the title, and in edit mode appends a tab and the child count: title T with 3 children
   * shows "T\t(3)". A null or empty list hides the nested list and look-more and returns early.
   * Otherwise look-more shows only when the title contains "图片" or "照片" and the first child is a
   * String.
   */
  private void bindHeader(UserListHolder viewHolder, CommonItemType item) {
    viewHolder.titleView.setText(item.getTitle());
    if (item.isEdit() && item.getTypeItemList() != null && item.getTypeItemList().size() > 0) {
      viewHolder.titleView.append("\t(" + item.getTypeItemList().size() + ")");
    }
    if (item.getTypeItemList() == null || item.getTypeItemList().isEmpty()) {
      viewHolder.userListView.setVisibility(View.GONE);
      viewHolder.lookMoreView.setVisibility(View.GONE);
      return;
    }
    //点击查看全部
    if ((item.getTitle().contains("图片") && item.getTypeItemList().get(0) instanceof String) ||
        (item.getTitle().contains("照片") && item.getTypeItemList().get(0) instanceof String)) {
      viewHolder.lookMoreView.setVisibility(View.VISIBLE);
    } else {
      viewHolder.lookMoreView.setVisibility(View.GONE);
    }
    viewHolder.userListView.setVisibility(View.VISIBLE);
  }

  /**
   * Returns the first fragment in the activity's support FragmentManager, or null when the context
   * is not a FragmentActivity. get(0) throws if the activity holds no fragments.
   */
  private Fragment getHostFragment(Context context) {
    if (context instanceof FragmentActivity) {
      return ((FragmentActivity) context).getSupportFragmentManager().getFragments().get(0);
    }
    return null;
  }

  private void openItemPicker(Context context, final CommonItemType item) {
    // Only the exact title "传图片" goes to the image picker; every other title goes to a selection
    // screen.
    if (item.getTitle().equals("传图片")) {
      // The cap is 12 minus the images already listed, so 5 existing allows 7 more. A hint of
      // exactly "不限数量" replaces the cap with -1.
      int size = 12;
      if (item.getTypeItemList() != null) {
        size = 12 - item.getTypeItemList().size();
      }
      if (item.getHint().equals("不限数量")) {
        size = -1;
      }
      ImagePicker.builder()
          .maxCount(size)
          .startForResult(getHostFragment(context), 10002);
      return;
    }
    final ZTFragmentActivity.Builder builder = ZTFragmentActivity.withFragment(this.getHostFragment(context));
    builder.putString2("title", item.getTitle());
    builder.setRequestCode(10003);
    // Only multi-select items pass their current list under "list"; single-select items pass
    // nothing.
    if (!item.isSingle()) {
      builder.putSerializable2("list", (Serializable) item.getTypeItemList());
    }
    // The fragment is chosen by title substring, tested in this order. A title matching none
    // leaves setFragmentClass uncalled before start(). The "审核人" screen is limited to one
    // selection.
    if (item.getTitle().contains("审核人")) {
      builder.setFragmentClass(SelectEditFragment.class);
      builder.putInt2("max_select_count", 1);
    } else if (item.getTitle().contains("上传文件")) {
      builder.setFragmentClass(DocFileSelectFragment.class);
    } else if (item.getTitle().contains("查阅组")) {
      builder.setFragmentClass(TeamSelectFragment.class);
    }
    builder.start();
  }

  /**
   * The field initializers run right after super(itemView) returns, so findView already has the
   * item view; the nested list is assigned in the constructor body instead.
   */
  public static class UserListHolder extends BaseViewHolder {
    private RecyclerView userListView;
    private TextView lookMoreView = findView(R.id.slide_look_more);
    private TextView titleView = findView(R.id.item_user_list_title);
    private TextView tipView = findView(R.id.item_user_list_tip);
    private ImageView addUserIcon = findView(R.id.item_user_add_img);

    public UserListHolder(View itemView) {
      super(itemView);
      userListView = findView(R.id.check_examine_list);
    }
  }
}
