/*
 * Shows a SelectEventTypeItem as a titled section holding a grid of its type entries. Each entry
 * is drawn by EventTypeAdapter2 inside a nested MultiTypeAdapter. The section reuses the add-user
 * layout with its tip and add icon hidden.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.SelectEventTypeItem;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;

@ItemDelegates(SelectEventTypeItem.class)
public class EventTypeAdapter extends ItemDelegate<SelectEventTypeItem, EventTypeAdapter.EventTypeHolder> {
    /**
     * Fixed when the delegate is built and read again on every bind.
     */
    private int columns;
    public EventTypeAdapter(int columns) {
        this.columns = columns;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_add_user;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new EventTypeHolder(itemView);
    }

    @Override
    public void bindViewHolder(EventTypeHolder holder, SelectEventTypeItem item) {
        holder.titleView.setText(item.getTitle());
        // Hidden on every bind, since this section only lists types and has no add action.
        holder.tipView.setVisibility(View.GONE);
        holder.addImage.setVisibility(View.GONE);

        // A columns value of 1 gives one column and any other value gives two, so 3 also yields a
        // two-column grid.
        holder.itemList.setLayoutManager(new GridLayoutManager(holder.getContext(), columns == 1? 1: 2));

        // A new layout manager and nested adapter are built on each bind, so a recycled holder
        // always shows the current item's type list.
        MultiTypeAdapter typeAdapter = new MultiTypeAdapter(item.getTypeItemList());
        typeAdapter.register(EventTypeAdapter2.class);
        holder.itemList.setAdapter(typeAdapter);
    }

    public static class EventTypeHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView tipView;
        private ImageView addImage;
        private RecyclerView itemList;

        public EventTypeHolder(View itemView) {
            super(itemView);
            titleView = findView(R.id.item_user_list_title);
            tipView = findView(R.id.item_user_list_tip);
            addImage = findView(R.id.item_user_add_img);
            itemList = findView(R.id.check_examine_list);
        }
    }
}
