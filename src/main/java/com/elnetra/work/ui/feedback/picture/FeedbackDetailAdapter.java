/*
 * Binds a FeedbackDetail as the problem-description block of the detail screen. The title text is
 * fixed, the time view is hidden, and the remark is shown above a nested image list.
 */
package com.elnetra.work.ui.feedback.picture;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.util.UiHelper;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;
import app.ui.binding.FeedbackReplyItemBinding;
import app.core.widget.CommonAdapterKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题描述
 */
public final class FeedbackDetailAdapter extends BindingItemDelegate<FeedbackDetail, FeedbackReplyItemBinding> {
    @Override
    public void bindItem(BaseViewHolder vh, FeedbackReplyItemBinding bind, FeedbackDetail data) {
        TextView textView = bind.tvItemTitle;
        textView.setText("问题描述");
        TextView textView2 = bind.tvTime;
        UiHelper.setGone(textView2);
        TextView textView3 = bind.tvItemContent;
        textView3.setText(data.getRemark());
        // The nested list is set up on every bind, so a recycled view never keeps the previous
        // item's images.
        RecyclerView recyclerView = bind.rvImageList;
        List<FeedbackDetail.FilesBean> files = data.getFiles();
        // A null file list becomes an empty one, so the nested adapter always gets a list.
        if (files == null) {
            files = new ArrayList();
        }
        // The files appear as a four-column grid of PicFileAdapter items, while
        // FeedbackReplyAdapter passes no layout manager.
        CommonAdapterKt.commonAdapterByClass(recyclerView, files, new GridLayoutManager(vh.getContext2(), 4), null, new Class[]{PicFileAdapter.class}, false, null, null, 116, null);
    }

    @Override
    public FeedbackReplyItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        FeedbackReplyItemBinding inflate = FeedbackReplyItemBinding.inflate(inflater, root, false);
        return inflate;
    }
}
