/*
 * Binds a side menu row from a Pair of label text and drawable resource id. @ItemDelegates
 * registers it for Pair items, and every row uses a single layout.
 */
package com.elnetra.work.ui.main.home;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(Pair.class)
public class MenuAdapter extends ItemDelegate<Pair<String, Integer>, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_page_left;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, Pair<String, Integer> data) {
        ImageView leftIcon = (ImageView) holder.findView(R.id.menu_img);
        TextView textView = (TextView) holder.findView(R.id.menu_text);

        textView.setText(data.first);
        // No catch wraps this call, so an id absent from resources makes getDrawable throw
        // Resources.NotFoundException out of the bind.
        leftIcon.setImageDrawable(holder.getContext2().getResources().getDrawable(data.second));
    }
}
