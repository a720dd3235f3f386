/*
 * Binds one reply of a feedback detail: a fixed title, the reply time, the remark and its attached
 * files.
 */
package com.elnetra.work.ui.feedback.picture;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.data.feedback.FeedbackDetail;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;
import app.ui.binding.FeedbackReplyItemBinding;
import app.core.widget.CommonAdapterKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理回复
 */
public final class FeedbackReplyAdapter extends BindingItemDelegate<FeedbackDetail.ReplyBean, FeedbackReplyItemBinding> {
    @Override
    public void bindItem(BaseViewHolder vh, FeedbackReplyItemBinding bind, FeedbackDetail.ReplyBean data) {
        TextView textView = bind.tvItemTitle;
        textView.setText("处理回复");
        TextView textView2 = bind.tvTime;
        textView2.setText(data.getTime());
        TextView textView3 = bind.tvItemContent;
        textView3.setText(data.getRemark());
        RecyclerView recyclerView = bind.rvImageList;
        // A null file list becomes an empty one, so the nested list is rebuilt on every bind and
        // never shows a previous reply's files.
        List<FeedbackDetail.FilesBean> files = data.getFiles();
        if (files == null) {
            files = new ArrayList();
        }
        // Files are shown through PicFileAdapter, with no layout manager passed, unlike the
        // four-column grid in FeedbackDetailAdapter.
        CommonAdapterKt.commonAdapterByClass(recyclerView, files, null, null, new Class[]{PicFileAdapter.class}, false, null, null, 118, null);
    }

    @Override
    public FeedbackReplyItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        FeedbackReplyItemBinding inflate = FeedbackReplyItemBinding.inflate(inflater, root, false);
        return inflate;
    }
}
