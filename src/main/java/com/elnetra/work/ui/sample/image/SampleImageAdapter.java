/*
 * Item delegate for SampleProjectImgEntity rows. It loads the image, starts ImageReviewActivity
 * with every image path in the adapter, removes the row when delete is tapped, and writes caption
 * edits back into the adapter's item. Listeners are set again on every bind, and an EditText tag
 * holds the current watcher so it can be removed when the view is rebound.
 */
package com.elnetra.work.ui.sample.image;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.SampleProjectImgEntity;
import com.elnetra.work.ui.image.ImageReviewActivity;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.base.text.HolderTextWatcher;

import java.util.ArrayList;
import java.util.List;

@ItemDelegates(value = {SampleProjectImgEntity.class})
public class SampleImageAdapter extends ItemDelegate<SampleProjectImgEntity, SampleImageAdapter.SampleImageViewHolder> {

    @Override
    public int getItemViewType(int viewType) {
        // viewType 0 gives sample_project_item; any other value gives sample_project_item2.
        return viewType == 0 ? R.layout.sample_project_item : R.layout.sample_project_item2;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new SampleImageViewHolder(view);
    }

    public static class SampleImageViewHolder extends BaseViewHolder {

        private BaseImageView picView;
        private ImageView deleteView;
        private EditText contentView;

        public SampleImageViewHolder(View itemView) {
            super(itemView);
            picView = (BaseImageView) this.findView(R.id.item_pic);
            deleteView = (ImageView) this.findView(R.id.item_pic_delete);
            contentView = (EditText) this.findView(R.id.img_content);
        }
    }

    @Override
    public int getSpanSize(int position, SampleProjectImgEntity entity) {
        // Non-editable entities span 1 column; editable ones return 0.
        return !entity.isEdit() ? 1 : 0;
    }

    @Override
    public void bindViewHolder(SampleImageViewHolder holder, SampleProjectImgEntity entity) {
        holder.picView.loadImagePic(entity.getPath());
        // The holder is stored as the tag so the click reads its position at click time, not at
        // bind time.
        holder.picView.setTag(holder);
        holder.picView.setOnClickListener(view -> {
            List<Object> items = getCommonAdapter().getItemList();
            List<String> paths = new ArrayList<>();
            // Only image items are collected, but getRealPosition counts every item, so the index
            // matches paths only when images come first, as in DetailItemsMapper's list.
            for (Object obj : items) {
                if (obj instanceof SampleProjectImgEntity) {
                    paths.add(((SampleProjectImgEntity) obj).getPath());
                }
            }
            SampleImageViewHolder tagHolder = (SampleImageViewHolder) view.getTag();
            ImageReviewActivity.start(tagHolder.getContext2(), tagHolder.getRealPosition(), paths);
        });
        holder.deleteView.setOnClickListener(view -> {
            // Removes the bound entity by its identity in the list, then notifies at the holder's
            // current layout position.
            getCommonAdapter().getItemList().remove(entity);
            getCommonAdapter().notifyItemRemoved(holder.getLayoutPosition());
        });
        holder.contentView.setText(entity.getContent());
        // The previous watcher, kept in the tag, is detached so a recycled EditText no longer
        // writes into its old item. The new watcher is attached after setText, so filling the
        // field during bind does not go through it.
        if (holder.contentView.getTag() != null) {
            holder.contentView.removeTextChangedListener((TextWatcher) holder.contentView.getTag());
        }
        HolderTextWatcher watcher = new HolderTextWatcher(holder) {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The item is looked up by the holder's current position on each keystroke, not
                // taken from the entity captured at bind.
                SampleProjectImgEntity item = (SampleProjectImgEntity) getCommonAdapter().getItem(holder.getRealPosition());
                item.setContent(s.toString());
            }
        };
        holder.contentView.addTextChangedListener(watcher);
        holder.contentView.setTag(watcher);
    }
}
