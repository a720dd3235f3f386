/*
 * Binds one organisation row in the company picker: the name, an expand control for opening the
 * organisation's children, a check mark, and a name colour that shows whether the row may be
 * chosen and whether it is the current choice. Tapping the expand control passes the row's
 * OrgListBean to the OnCompanyClickListener given by the owning screen, which replaces the list
 * with that organisation's children. Choosing the row itself goes through the host adapter's item
 * click, not through this class.
 */
package com.elnetra.work.ui.main.company;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.OrgListBean;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyListAdapter extends SimpleItemDelegate<OrgListBean> {

    /**
     * Receives expand taps from every row this delegate binds; it is fixed at construction.
     */
    private final OnCompanyClickListener onClickListener;

    public CompanyListAdapter(OnCompanyClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Every row uses the same layout, so the position is ignored and the layout id serves as the
     * view type.
     */
    public int getItemViewType(int position) {
        return R.layout.item_choice_company;
    }

    public BaseViewHolder createHolder(View view, int type) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new BaseViewHolder(view);
    }

    public void bindViewHolder(BaseViewHolder vh, OrgListBean data) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        Intrinsics.checkParameterIsNotNull(data, "data");
        View item = vh.getItemView();

        TextView nameView = (TextView) item.findViewById(ViewIds.company_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "it.company_name");
        nameView.setText(data.getName());


        // The expand control is shown only for grades 1 to 3 that have a non-empty child list. For
        // example, a grade 3 node with two children shows it, while a grade 4 node with children,
        // or any node whose list is empty or null, hides it. Each branch sets visibility
        // explicitly so a recycled row never keeps the previous row's state.
        if (data.getChildren() != null && !data.getChildren().isEmpty()) {
            if (data.getGrade() >= 4) {
                LinearLayout childLayout = (LinearLayout) item.findViewById(ViewIds.expansion_children_layout);
                Intrinsics.checkExpressionValueIsNotNull(childLayout, "it.expansion_children_layout");
                childLayout.setVisibility(View.GONE);
            } else {
                LinearLayout childLayout = (LinearLayout) item.findViewById(ViewIds.expansion_children_layout);
                Intrinsics.checkExpressionValueIsNotNull(childLayout, "it.expansion_children_layout");
                childLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout childLayout = (LinearLayout) item.findViewById(ViewIds.expansion_children_layout);
            Intrinsics.checkExpressionValueIsNotNull(childLayout, "it.expansion_children_layout");
            childLayout.setVisibility(View.GONE);
        }

        LinearLayout childLayout = (LinearLayout) item.findViewById(ViewIds.expansion_children_layout);
        // The listener is rebound on every bind so it captures this row's data; a GONE control
        // can't be tapped, so only rows with a visible control fire it.
        childLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                onClickListener.onOrgSelected(data);
            }
        });

        ImageView checkView = (ImageView) item.findViewById(ViewIds.company_check);
        Intrinsics.checkExpressionValueIsNotNull(checkView, "it.company_check");
        // The check mark is hidden first and shown again only for the chosen row, so a recycled
        // view loses an earlier check mark.
        checkView.setVisibility(View.GONE);
        TextView nameTextView;
        Resources resources;
        int color;
        // There are three colour states: choosable and chosen uses the app colour plus the check
        // mark, choosable but not chosen uses black, and not choosable uses the muted text colour.
        // The canChoice and choice flags are set on the tree by the fragment's markChoices before
        // the rows are bound.
        if (data.isCanChoice()) {
            if (data.isChoice()) {
                nameView = (TextView) item.findViewById(ViewIds.company_name);
                nameView.setTextColor(vh.getContext2().getResources().getColor(R.color.app_color));
                checkView = (ImageView) item.findViewById(ViewIds.company_check);
                Intrinsics.checkExpressionValueIsNotNull(checkView, "it.company_check");
                checkView.setVisibility(View.VISIBLE);
            } else {
                nameTextView = (TextView) item.findViewById(ViewIds.company_name);
                resources = vh.getContext2().getResources();
                color = R.color.black;
                nameTextView.setTextColor(resources.getColor(color));
            }
        } else {
            nameTextView = (TextView) item.findViewById(ViewIds.company_name);
            resources = vh.getContext2().getResources();
            color = R.color.text_color3;
            nameTextView.setTextColor(resources.getColor(color));
        }
    }
}
