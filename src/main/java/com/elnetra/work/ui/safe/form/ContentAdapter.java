/*
 * Shows an EditContentEntity as a read-only title and body row, the display counterpart of
 * EditContentAdapter for the same type.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.EditContentEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(EditContentEntity.class)
public class ContentAdapter extends ItemDelegate<EditContentEntity, ContentAdapter.ContentHolder> {
    @Override
    public int getItemViewType(int position) {
        // Every row of this delegate uses the same layout whatever its position.
        return R.layout.item_safe_view_content;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new ContentHolder(itemView);
    }

    @Override
    public void bindViewHolder(ContentHolder holder, EditContentEntity item) {
        // Both texts are set on every bind, so a recycled holder never keeps the previous entity's
        // title or content.
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
    }

    public static class ContentHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView contentView;

        public ContentHolder(View itemView) {
            super(itemView);
            titleView = findView(R.id.item_safe_view_title);
            contentView = findView(R.id.item_safe_view_content);
        }
    }
}
