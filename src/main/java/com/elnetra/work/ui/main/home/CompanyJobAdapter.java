/*
 * Binds a company job row, labelling it with the unit name and org name joined by a hyphen; for
 * example, unit X and org Y give "X-Y". Chosen rows show the check icon and the app colour, and
 * other rows hide the icon and use the normal text colour. Both branches set visibility and
 * colour, so a recycled row never keeps the previous row's look.
 */
package com.elnetra.work.ui.main.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CompanyJobsBean;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

public final class CompanyJobAdapter extends SimpleItemDelegate<CompanyJobsBean> {

    @Override
    public int getItemViewType(int i) {
        return R.layout.item_comany_job;
    }

    /**
     * Suppresses the lint warning about text built by concatenation and passed to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindViewHolder(BaseViewHolder vh, CompanyJobsBean data) {
        View item = vh.getItemView();
        TextView tvJobName = item.findViewById(ViewIds.tvJobName);
        tvJobName.setText(data.getUnitName() + "-" + data.getOrgName());
        if (data.isChoice()) {
            ImageView ivCheck = item.findViewById(ViewIds.ivCheck);
            ivCheck.setVisibility(View.VISIBLE);
            tvJobName.setTextColor(vh.getContext2().getResources().getColor(R.color.app_color));
        } else {
            ImageView ivCheck = item.findViewById(ViewIds.ivCheck);
            ivCheck.setVisibility(View.GONE);
            tvJobName.setTextColor(vh.getContext2().getResources().getColor(R.color.text_color));
        }
    }
}
