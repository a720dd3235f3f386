/*
 * Renders each RefundEntity as a row showing its type, formatted time, amount and status. The
 * delegate returns the refund_item layout id as its view type, createHolder builds a
 * RefundViewHolder that looks up the four text views once, and bindViewHolder hands each entity to
 * that holder's bind method, which writes the visible text on every call.
 */
package com.elnetra.work.ui.refund.binder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.RefundEntity;
import com.elnetra.work.util.DateUtils;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

import java.util.Locale;

@ItemDelegates(RefundEntity.class)
public final class RefundAdapter extends ItemDelegate<RefundEntity, RefundAdapter.RefundViewHolder> {

    @Override
    public int getItemViewType(int viewType) {
        // The layout id doubles as the view type, identical for every row of this delegate.
        return R.layout.refund_item;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "view");
        return (BaseViewHolder) (new RefundViewHolder(itemView));
    }

    @Override
    public void bindViewHolder(RefundViewHolder vh, RefundEntity data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(vh, "vh");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        vh.bind(data);
    }

    public final class RefundViewHolder extends BaseViewHolder {
        private final TextView titleView;
        private final TextView timeView;
        private final TextView feeView;
        private final TextView stateView;

        /**
         * Title, time and fee are rewritten on every call because holders are recycled between
         * entities; the status label is rewritten only for known statuses.
         */
        public final void bind(RefundEntity data) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
            // setText followed by append keeps the fixed "类型：" (type) label in front of the
            // entity's text.
            this.titleView.setText("类型：");
            this.titleView.append(data.getTypeText());
            this.timeView.setText(DateUtils.formatDate(data.getReimbTime()));
            this.feeView.setText("金额：");
            Locale locale = Locale.CHINA;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.CHINA");
            // Two decimals with a fixed locale, e.g. 1234.5 becomes "1234.50" whatever the device
            // locale.
            String format = String.format(locale, "%.2f", new Object[]{data.getReimbAmountIncludTax()});

            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            SpannableString spannable = new SpannableString(format);
            // The span covers only the amount, and appending it after the plain "金额：" (amount)
            // label leaves the label unstyled.
            spannable.setSpan(new StyleSpan(1), 0, spannable.length(), 33);
            this.feeView.append(spannable);
            // Statuses 1 to 4 show 处理中 (processing), 已完成 (completed), 已作废 (voided) and 已退回
            // (returned), each with its own colour; any other value leaves the status view as a
            // recycled row last set it.
            switch (data.getStatus()) {
                case 1:
                    this.stateView.setText("处理中");
                    this.stateView.setTextColor(Color.parseColor("#2A77B6"));
                    break;
                case 2:
                    this.stateView.setText("已完成");
                    this.stateView.setTextColor(Color.parseColor("#60AD1E"));
                    break;
                case 3:
                    this.stateView.setText("已作废");
                    this.stateView.setTextColor(Color.parseColor("#999999"));
                    break;
                case 4:
                    this.stateView.setText("已退回");
                    this.stateView.setTextColor(Color.parseColor("#FF0000"));
                    break;
                default:
            }
        }

        /**
         * Looks up title, time, fee and state in that order and throws a NullPointerException as
         * soon as one is missing from the layout.
         */
        public RefundViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View view = this.findView(R.id.title);
            if (view == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            } else {
                this.titleView = (TextView) view;
                view = this.findView(R.id.time);
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    this.timeView = (TextView) view;
                    view = this.findView(R.id.fee);
                    if (view == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    } else {
                        this.feeView = (TextView) view;
                        view = this.findView(R.id.state);
                        if (view == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        } else {
                            this.stateView = (TextView) view;
                        }
                    }
                }
            }
        }
    }
}
