/*
 * Renders each String item as a title row in the item_safe_create_title layout.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

/**
 * The delegate is registered for String, so a MultiTypeAdapter that includes it shows String items
 * through this title layout.
 */
@ItemDelegates(String.class)
public class TitleAdapter extends ItemDelegate<String, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_title;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder h, String item) {
        TextView titleText = h.findView(R.id.item_user_list_title);
        titleText.setText(item);
    }
}
