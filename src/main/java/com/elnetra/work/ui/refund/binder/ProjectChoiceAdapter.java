/*
 * Declares refund_choice_project_item as the view type for every RefundProjectBean position;
 * binding only checks that holder and data are non-null and writes no view content.
 */
package com.elnetra.work.ui.refund.binder;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.RefundProjectBean;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

public final class ProjectChoiceAdapter extends SimpleItemDelegate<RefundProjectBean> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.refund_choice_project_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder vh, RefundProjectBean data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(vh, "vh");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
    }
}
