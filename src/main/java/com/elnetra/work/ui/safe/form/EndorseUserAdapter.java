/*
 * Shows one endorsement row with the user's avatar and name, followed by a colored status label.
 * Signed users also get their signature image and a formatted time. Whether a user counts as
 * signed depends only on whether item.url is empty.
 */
package com.elnetra.work.ui.safe.form;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(EndorseUserEntity.class)
public class EndorseUserAdapter extends ItemDelegate<EndorseUserEntity, EndorseUserAdapter.EndorseUserHolder> {

    /**
     * The name text size is fixed at 14 in code, whatever the layout sets.
     */
    public class EndorseUserHolder extends BaseViewHolder {
        private BaseImageView headImage;
        private TextView nameText;
        private TextView timeText;
        private BaseImageView signImage;

        public EndorseUserHolder(View itemView) {
            super(itemView);
            headImage = findView(R.id.safe_order_reply_head);
            signImage = findView(R.id.safe_order_reply_sign);

            nameText = findView(R.id.safe_order_name);
            nameText.setTextSize(14);
            timeText = findView(R.id.safe_order_reply_time);
        }
    }

    /**
     * Each label builder colors its whole fixed three-character text, since the span runs from 0
     * to 3. If the text changes length, the end index must change with it. Unsigned labels use
     * text_color3 and signed labels use app_color.
     */
    private SpannableString unsignedText() {
        SpannableString unsigned = new SpannableString("未签认");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(DensityUtil.getColor(R.color.text_color3));
        unsigned.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return unsigned;
    }

    private SpannableString signedText() {
        SpannableString sign = new SpannableString("已签认");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(DensityUtil.getColor(R.color.app_color));
        sign.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sign;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_approve_view;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new EndorseUserHolder(itemView);
    }

    @Override
    public void bindViewHolder(EndorseUserHolder h, EndorseUserEntity item) {
        // setText resets the name first, so the separator and label appended below don't build up
        // across rebinds of a recycled holder.
        h.nameText.setText(item.getUsername());
        h.headImage.loadImage(item.getPic());
        // With an empty url, the time and signature views are hidden so a recycled holder doesn't
        // keep showing a previous user's signature.
        if (StringUtils.isEmpty(item.url)) {
            h.nameText.append("：\r");
            h.nameText.append(unsignedText());
            h.signImage.setVisibility(View.GONE);
            h.timeText.setVisibility(View.GONE);
        } else {
            h.timeText.setVisibility(View.VISIBLE);
            h.nameText.append("：\r");
            h.nameText.append(signedText());
            h.timeText.setText(DateUtils.formatTime(item.getTime()));
            h.signImage.setVisibility(View.VISIBLE);
            h.signImage.loadImageSign(item.url);
        }
    }
}
