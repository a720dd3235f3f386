/*
 * Binds one home page entry from HomePageData: its title, its icon resource and a message count
 * badge. @ItemDelegates registers this delegate for HomePageData items, and every row uses the
 * same layout.
 */
package com.elnetra.work.ui.main.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.HomePageData;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(HomePageData.class)
public class HomePageAdapter extends ItemDelegate<HomePageData, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_page_view;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, HomePageData data) {
        ImageView leftIcon = (ImageView) holder.findView(R.id.home_page_icon);
        TextView textView = (TextView) holder.findView(R.id.home_page_name);
        TextView textCount = (TextView) holder.findView(R.id.home_page_count);
        // The badge shows only for a positive count; for example, 3 shows "3", while 0 or a
        // negative count hides it. Setting GONE explicitly clears the badge on a recycled row.
        if (data.getMessageCount() > 0) {
            textCount.setVisibility(View.VISIBLE);
            textCount.setText(String.valueOf(data.getMessageCount()));
        } else {
            textCount.setVisibility(View.GONE);
        }

        textView.setText(data.getTitle());
        // If the icon id is not found in resources, the exception is printed and skipped, so the
        // ImageView keeps whatever drawable the recycled view already held.
        try {
            leftIcon.setImageDrawable(holder.getContext2().getResources().getDrawable(data.getIcon()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
