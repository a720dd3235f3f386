/*
 * Binds one FeedbackBean row of the feedback list. The row shows a shortened remark, the time, and
 * a status badge whose text and colours depend on the status code.
 */
package com.elnetra.work.ui.feedback.picture;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.work.data.feedback.FeedbackBean;
import com.elnetra.work.util.UiHelper;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;
import app.ui.binding.FeedbackItemBinding;

import kotlin.text.StringsKt;

public final class FeedbackItemAdapter extends BindingItemDelegate<FeedbackBean, FeedbackItemBinding> {
    @Override
    public void bindItem(BaseViewHolder vh, FeedbackItemBinding bind, FeedbackBean data) {
        TextView textView = bind.tvFeedbackContent;
        String remark = data.getRemark();
        // take keeps at most the first 80 characters: a 200-character remark shows characters 0 to
        // 79, and a null remark clears the text.
        textView.setText(remark != null ? StringsKt.take(remark, 80) : null);
        TextView textView2 = bind.tvFeedbackTime;
        textView2.setText(data.getTime());
        // A fresh rectangle with 12.5 dp corners (shape 0) is built on each bind and set as the
        // badge background at the end, whatever the status.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(UiHelper.dpToPx(12.5f));
        // Statuses 1 to 4 each set text, text colour and fill, and status 4 swaps the two colours
        // used by status 1. Any other value sets none of them, so a recycled row keeps its earlier
        // text and text colour over an unfilled background.
        int status = data.getStatus();
        if (status == 1) {
            gradientDrawable.setColor(Color.parseColor("#FFE9F5FF"));
            bind.ivFeedback.setTextColor(Color.parseColor("#FF1F70B2"));
            TextView textView3 = bind.ivFeedback;
            textView3.setText("已完结");
        } else if (status == 2) {
            bind.ivFeedback.setTextColor(Color.parseColor("#FF1F70B2"));
            gradientDrawable.setColor(Color.parseColor("#FFFFEFE8"));
            TextView textView4 = bind.ivFeedback;
            textView4.setText("待补充");
        } else if (status == 3) {
            bind.ivFeedback.setTextColor(Color.parseColor("#FFF5222D"));
            gradientDrawable.setColor(Color.parseColor("#FFFFF1F0"));
            TextView textView5 = bind.ivFeedback;
            textView5.setText("待回复");
        } else if (status == 4) {
            bind.ivFeedback.setTextColor(Color.parseColor("#FFE9F5FF"));
            gradientDrawable.setColor(Color.parseColor("#FF1F70B2"));
            TextView textView6 = bind.ivFeedback;
            textView6.setText("已回复");
        }
        TextView textView7 = bind.ivFeedback;
        textView7.setBackground(gradientDrawable);
    }

    @Override
    public FeedbackItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        FeedbackItemBinding inflate = FeedbackItemBinding.inflate(inflater, root, false);
        return inflate;
    }
}
