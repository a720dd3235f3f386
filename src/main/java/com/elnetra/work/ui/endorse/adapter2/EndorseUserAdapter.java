/*
 * Renders one EndorseUserEntity as the user's avatar and name, followed by a coloured label saying
 * whether that user has signed. The presence of a signature image url decides which state is
 * shown. When it is signed, the row also shows the formatted sign time and loads the signature
 * image. When it is not signed, both of those views are hidden.
 */
package com.elnetra.work.ui.endorse.adapter2;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;

public final class EndorseUserAdapter extends ItemDelegate<EndorseUserEntity, com.elnetra.work.ui.endorse.adapter2.EndorseUserAdapter.ApproveUserHolder> {

    /**
     * The span covers indices 0 to 3, which is the whole three-character label, so changing the
     * text length also means changing the end index.
     */
    private final SpannableString buildSignedText() {
        SpannableString string = new SpannableString("已签认");
        string.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.app_color)), 0, 3, 33);
        return string;
    }

    /**
     * Same shape as the signed label but uses the secondary text colour, and a new SpannableString
     * is built on every bind.
     */
    private final SpannableString buildUnsignedText() {
        SpannableString string = new SpannableString("未签认");
        string.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.text_color3)), 0, 3, 33);
        return string;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_approve_view;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new ApproveUserHolder(view);
    }

    @Override
    public void bindViewHolder(final ApproveUserHolder holder, final EndorseUserEntity data) {
        // setText resets the name first, so the appends below do not pile up when a holder is
        // recycled.
        holder.getNameView().setText(data.getUsername());
        holder.getHeadImage().loadUserCard(data.getUserpic());
        // The state is decided by data.url alone: an empty url means unsigned even if a time is
        // present.
        if (StringUtils.isEmpty(data.url)) {
            holder.getNameView().append("：\r");
            holder.getTimeView().setVisibility(View.GONE);
            holder.getNameView().append(buildUnsignedText());
            holder.getSignImage().setVisibility(View.GONE);
            // Returns early so the signed-state views below stay hidden. The signed branch sets
            // them back to VISIBLE because holders are reused.
            return;
        }
        holder.getNameView().append("：\r");
        holder.getTimeView().setVisibility(View.VISIBLE);
        holder.getNameView().append(buildSignedText());
        // The time view is filled only in the signed branch and is hidden otherwise.
        holder.getTimeView().setText(DateUtils.formatDate(data.getTime()));
        holder.getSignImage().setVisibility(View.VISIBLE);
        holder.getSignImage().loadImageSignV3(data.url);
    }

    /**
     * Caches the avatar, signature image, name and time views, and fixes the name size at 14
     * (scaled pixels for TextView.setTextSize(float)) for every row.
     */
    public final class ApproveUserHolder extends BaseViewHolder {
        private final BaseImageView headImage;
        private final TextView nameView;
        private final TextView timeView;
        private final BaseImageView signImage;

        public ApproveUserHolder(View view) {
            super(view);
            headImage = (BaseImageView) findView(R.id.safe_order_reply_head);
            signImage = (BaseImageView) findView(R.id.safe_order_reply_sign);
            nameView = (TextView) findView(R.id.safe_order_name);
            nameView.setTextSize(14);
            timeView = (TextView) findView(R.id.safe_order_reply_time);
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final BaseImageView getHeadImage() {
            return headImage;
        }

        public final BaseImageView getSignImage() {
            return signImage;
        }

        public final TextView getTimeView() {
            return timeView;
        }

    }
}
