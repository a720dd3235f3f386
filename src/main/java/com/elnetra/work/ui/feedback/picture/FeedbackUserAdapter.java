/*
 * Binds the header of a feedback detail: the submitter's name, avatar, time, and the same
 * four-state status badge that FeedbackItemAdapter draws for list rows.
 */
package com.elnetra.work.ui.feedback.picture;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.util.UiHelper;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;
import app.ui.binding.FeedbackDetailHeadBinding;

public final class FeedbackUserAdapter extends BindingItemDelegate<FeedbackDetail.UserBean, FeedbackDetailHeadBinding> {
    @Override
    public void bindItem(BaseViewHolder vh, FeedbackDetailHeadBinding bind, FeedbackDetail.UserBean data) {
        TextView textView = bind.tvUserName;
        textView.setText(data.getName());
        bind.ivUserHead.loadUserCardNo(data.getPicture());
        TextView textView2 = bind.tvUserTime;
        textView2.setText(data.getTime());
        TextView textView3 = bind.ivFeedbackStatus;
        // The badge is made visible on every bind, whatever the status value turns out to be.
        UiHelper.setVisible(textView3);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(UiHelper.dpToPx(12.5f));
        // The mapping is the same as in FeedbackItemAdapter. A value outside 1 to 4 matches no
        // case, so earlier text and text colour remain.
        switch (data.getStatus()) {
            case 1:
                gradientDrawable.setColor(Color.parseColor("#FFE9F5FF"));
                textView3.setTextColor(Color.parseColor("#FF1F70B2"));
                textView3.setText("已完结");
                break;
            case 2:
                textView3.setTextColor(Color.parseColor("#FF1F70B2"));
                gradientDrawable.setColor(Color.parseColor("#FFFFEFE8"));
                textView3.setText("待补充");
                break;
            case 3:
                textView3.setTextColor(Color.parseColor("#FFF5222D"));
                gradientDrawable.setColor(Color.parseColor("#FFFFF1F0"));
                textView3.setText("待回复");
                break;
            case 4:
                textView3.setTextColor(Color.parseColor("#FFE9F5FF"));
                gradientDrawable.setColor(Color.parseColor("#FF1F70B2"));
                textView3.setText("已回复");
                break;
        }
        // The drawable is applied even when no case matched, which gives the badge a rounded
        // background with no fill colour.
        textView3.setBackground(gradientDrawable);
    }


    @Override
    public FeedbackDetailHeadBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        FeedbackDetailHeadBinding inflate = FeedbackDetailHeadBinding.inflate(inflater, root, false);
        return inflate;
    }
}
