/*
 * Delegate for the trailing add cell of the feedback attachment grid: it inflates the add item
 * layout and opens SelectMediaDialog when the picture is tapped.
 */
package com.elnetra.work.ui.feedback.picture;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnetra.work.ui.feedback.dialog.SelectMediaDialog;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;
import app.ui.binding.FeedbackPicAddItemBinding;

/**
 * 图片列表末尾的"添加"格：点击选择图片或视频（SelectMediaDialog）
 */
public final class PicAddAdapter extends BindingItemDelegate<PicAddAdapter.AddItem, FeedbackPicAddItemBinding> {

    /**
     * 列表里代表"添加"格的条目
     */
    public static final class AddItem {
    }

    @Override
    public FeedbackPicAddItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        // Not attached to the parent here; RecyclerView attaches the view itself.
        return FeedbackPicAddItemBinding.inflate(inflater, root, false);
    }

    @Override
    public void bindItem(BaseViewHolder vh, FeedbackPicAddItemBinding bind, AddItem data) {
        bind.itemPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the cell's context to be an Activity, since the dialog takes one.
                new SelectMediaDialog((Activity) v.getContext()).show();
            }
        });
    }
}
