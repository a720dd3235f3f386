/*
 * Renders one titled group inside a larger multi-type list: a header with title, hint text and an
 * add icon, plus a nested RecyclerView whose own MultiTypeAdapter shows the group's entries
 * through the reply-record, team-name and user delegates. Tapping the icon opens a selector for
 * the same entry list. Whether the title contains 查阅 decides between a team selector and an
 * edit-style selector. Each holder keeps its nested adapter and refills it on every bind. A data
 * observer on that adapter re-runs the title and visibility binding whenever the nested list
 * changes, so a group hides its list once it empties.
 */
package com.elnetra.work.ui.rewardpunish.adapter;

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
import com.elnetra.work.ui.safe.form.SelectUserAdapter;
import com.elnetra.work.ui.safe.form.TeamNameAdapter2;
import com.elnetra.work.ui.select.SelectEditFragment;
import com.elnetra.work.ui.select.TeamSelectFragment;
import com.elnetra.work.ui.setting.CommonFragmentActivity;
import com.elnetra.work.util.DensityUtil;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;
import app.core.base.listener.GroupChangeListener;

@ItemDelegates(CommonItemType.class)
public class CommonItemGroupAdapter extends ItemDelegate<CommonItemType, CommonItemGroupAdapter.GroupViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_add_user;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new GroupViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(GroupViewHolder holder, CommonItemType entity) {
        holder.tipText.setText(entity.getHint());
        holder.addImage.setImageResource(entity.getIcon());
        holder.addImage.setVisibility(View.VISIBLE);
        if (entity.isEdit()) {
            holder.addImage.setVisibility(View.VISIBLE);
            holder.tipText.setVisibility(View.VISIBLE);
        } else {
            holder.addImage.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);
        }
        // The lambda captures this bind's entity, and the listener is replaced on each bind, so a
        // recycled holder opens the selector for its current group and not an earlier one.
        holder.addImage.setOnClickListener((v) -> openTypeItems(holder.getContext(), entity));
        bindTypeGroup(holder, entity);
        MultiTypeAdapter itemAdapter;
        // The nested adapter is built once per holder. On rebind the existing adapter takes the
        // new list and refreshes fully. Titles containing "查阅" get a horizontal list, chosen on
        // every bind.
        if (null == holder.itemList.getAdapter()) {
            itemAdapter = new MultiTypeAdapter(entity.getTypeItemList());
            if (entity.getTitle().contains("查阅")) {
                holder.itemList.setLayoutManager(new LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false));
            } else {
                holder.itemList.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            }
            itemAdapter.register(ReplyRecordAdapter.class);
            itemAdapter.register(TeamNameAdapter2.class);
            itemAdapter.register(SelectUserAdapter.class);
            holder.itemList.setAdapter(itemAdapter);
        } else {
            itemAdapter = (MultiTypeAdapter) holder.itemList.getAdapter();
            ((LinearLayoutManager) holder.itemList.getLayoutManager()).setOrientation(entity.getTitle().contains("查阅")
                    ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            itemAdapter.setItems(entity.getTypeItemList());
            itemAdapter.notifyDataSetChanged();
        }
        // The previous observer lives in the RecyclerView tag. The nested adapter survives
        // rebinds, so removing the old observer before registering a new one keeps exactly one
        // observer on it.
        if (null != holder.itemList.getTag()) {
            itemAdapter.unregisterAdapterDataObserver((RecyclerView.AdapterDataObserver) holder.itemList.getTag());
        }
        // On any nested data change, the group reads its entity back from the outer adapter at the
        // holder's current position and refreshes the title and list visibility; for example,
        // removing the last entry hides the list.
        GroupChangeListener itemListener = new GroupChangeListener(holder, h -> bindTypeGroup((GroupViewHolder) h, (CommonItemType) getAdapter().getItem(h.getItemPosition()))
        );
        itemAdapter.registerAdapterDataObserver(itemListener);
        holder.itemList.setTag(itemListener);

    }

    /**
     * Both selector screens receive the group's title and its current entry list, and the title
     * test matches the one used for the nested list orientation.
     */
    private void openTypeItems(Context context, CommonItemType entity) {
        final boolean isTeam = entity.getTitle().contains("查阅");
        Fragment fragment = getHostFragment(context);
        if (isTeam) {
            CommonFragmentActivity.start(fragment, TeamSelectFragment.class, entity.getTitle(), entity.getTypeItemList());
        } else {
            SelectEditFragment.start(fragment, entity.getTitle(), entity.getTypeItemList(), 1);
        }

    }

    /**
     * Uses the first fragment of the activity's support fragment manager as the launch host;
     * get(0) throws IndexOutOfBoundsException when no fragment is attached, and a context that is
     * not a FragmentActivity yields null.
     */
    private Fragment getHostFragment(Context context) {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager().getFragments().get(0);
        } else {
            return null;
        }
    }

    /**
     * A null or empty entry list hides the nested list. This runs both from bindViewHolder and
     * from the data observer.
     */
    private void bindTypeGroup(GroupViewHolder holder, CommonItemType entity) {
        holder.titleText.setText(entity.getTitle());
        if (null != entity.getTypeItemList() && !entity.getTypeItemList().isEmpty()) {
            holder.itemList.setVisibility(View.VISIBLE);
        } else {
            holder.itemList.setVisibility(View.GONE);
        }
    }

    public static class GroupViewHolder extends BaseViewHolder {
        private TextView titleText;
        private TextView tipText;
        private ImageView addImage;
        private RecyclerView itemList;

        /**
         * Gives the nested list 10dp of bottom padding below its last entry.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = findView(R.id.item_user_list_title);
            tipText = findView(R.id.item_user_list_tip);
            addImage = findView(R.id.item_user_add_img);
            itemList = findView(R.id.check_examine_list);
            itemList.setPadding(0, 0, 0, DensityUtil.dp2px(10));
        }
    }
}
