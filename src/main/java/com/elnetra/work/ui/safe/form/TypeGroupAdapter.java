/*
 * Shows a CommonItemType as a titled group whose entries sit in a horizontal nested list. The
 * first bind of a holder builds the nested MultiTypeAdapter with delegates for pictures, users,
 * approvers and team names. Later binds only swap its items, so a recycled holder keeps a single
 * nested adapter.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.endorse.detail.ApproveUserAdapter;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;

@ItemDelegates(CommonItemType.class)
public class TypeGroupAdapter extends ItemDelegate<CommonItemType, TypeGroupAdapter.TypeGroupHolder> {

    public TypeGroupAdapter(RecyclerView itemList) {

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 uses the detail layout; every other position uses the add-user layout.
        if (position == 1) {
            return R.layout.item_safe_detail_view;
        }
        return R.layout.item_safe_create_add_user;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new TypeGroupHolder(itemView);
    }

    @Override
    public int getSpanSize(int layoutPosition, CommonItemType item) {
        // A title containing this literal takes one span; any other title keeps the default span
        // size.
        if (item.getTitle().contains("查阅")) {
            return 1;
        }
        return super.getSpanSize(layoutPosition, item);
    }

    @Override
    public void bindViewHolder(TypeGroupHolder holder, CommonItemType item) {
        holder.titleView.setText(item.getTitle());

        if (item.getTypeItemList().size() > 0) {
            // Appends the entry count, so a group with 3 entries shows its title followed by (3).
            holder.titleView.append("(" + item.getTypeItemList().size() + ")");
        }

        if(holder.itemList.getAdapter() == null) {
            MultiTypeAdapter multiAdapter = new MultiTypeAdapter(item.getTypeItemList());
            holder.itemList.setLayoutManager(new LinearLayoutManager(holder.getContext(), RecyclerView.HORIZONTAL, false));

            // Pictures are added read-only, so tapping one opens the image review instead of
            // showing a delete badge.
            multiAdapter.addDelegate(new SelectPicAdapter(false));
            multiAdapter.register(UserAdapter.class);
            multiAdapter.register(ApproveUserAdapter.class);
            multiAdapter.register(TeamNameAdapter.class);

            holder.itemList.setAdapter(multiAdapter);
        }else {
            MultiTypeAdapter adapter = (MultiTypeAdapter) holder.itemList.getAdapter();
            // Replacing the items of the reused nested adapter keeps the recycled holder's list in
            // step with the newly bound group.
            adapter.updateItems(item.getTypeItemList());
            adapter.notifyDataChanged();
        }

        // An empty or missing list hides the nested list, and the title then shows without a
        // count.
        if (item.getTypeItemList() == null || item.getTypeItemList().isEmpty()) {
            holder.itemList.setVisibility(View.GONE);
        } else {
            holder.itemList.setVisibility(View.VISIBLE);
        }
    }

    public static class TypeGroupHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView tipView;
        private ImageView addImage;
        private RecyclerView itemList;
        private TextView lookMore;

        public TypeGroupHolder(View itemView) {
            super(itemView);
            lookMore = findView(R.id.slide_look_more);
            titleView = findView(R.id.item_user_list_title);
            tipView = findView(R.id.item_user_list_tip);
            addImage = findView(R.id.item_user_add_img);
            itemList = findView(R.id.check_examine_list);
            // Only the tip view is checked; when it is present, the tip, add icon and look-more
            // label are all hidden.
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
                addImage.setVisibility(View.GONE);
                lookMore.setVisibility(View.GONE);
            }
        }
    }
}
