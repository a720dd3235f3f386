/*
 * Shows image strings as thumbnails with an optional delete badge. With showDelete off, tapping a
 * picture opens ImageReviewActivity at that index over the whole list. With it on, the badge
 * removes the row from the shared item list.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.ImageView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.image.ImageReviewActivity;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(String.class)
public class SelectPicAdapter extends ItemDelegate<String, SelectPicAdapter.PicHolder> {
    /**
     * Read at bind time, so setShowDelete affects only the rows bound afterwards.
     */
    private boolean showDelete;

    public SelectPicAdapter(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_select_pic;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new PicHolder(itemView);
    }

    @Override
    public void bindViewHolder(PicHolder holder, String item) {
        holder.picView.loadImagePic(item);
        holder.deleteView.setVisibility(showDelete? View.VISIBLE: View.GONE);

        if (!showDelete) {
            holder.picView.setOnClickListener(view -> {
                // Passes the holder's item index and the adapter's whole list, so the review
                // screen starts at the tapped picture.
                ImageReviewActivity.start(holder.getContext(), holder.getItemIndex(), getCommonAdapter().getItems());
            });
        }

        holder.deleteView.setOnClickListener(view -> {
            // Removes by index so that, with duplicate strings, this row itself is removed.
            getCommonAdapter().getItems().remove(holder.getItemIndex());
            // The adapter is notified by holder position, while the removal above goes by item
            // index.
            getCommonAdapter().notifyRemoved(holder.getHolderPosition());
        });
    }

    public static class PicHolder extends BaseViewHolder {
        private BaseImageView picView;
        private ImageView deleteView;

        public PicHolder(View itemView) {
            super(itemView);
            picView = findView(R.id.item_pic);
            deleteView = findView(R.id.item_pic_delete);
        }
    }
}
