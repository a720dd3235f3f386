/*
 * Binds one user row in the selection list. It shows or hides the check box according to the
 * activity's look-user mode, mirrors the user's check flag, shows the name, and loads the avatar
 * from the user's identity code.
 */
package com.elnetra.work.ui.select.unit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import com.salmontech.elnetra.R;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.BaseImageView;

public final class UserItemDelegate extends SimpleItemDelegate<OfflineUserTable> {
    private final SelectCompanyActivity activity;

    public UserItemDelegate(final SelectCompanyActivity act) {
        activity = act;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.select_user_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, OfflineUserTable data) {
        View itemView = vh.itemView;

        // Visibility is set in both branches on each bind, so a reused row does not keep the
        // previous row's state.
        if (activity.isLookUser()) {
            UiHelper.setGone(itemView.findViewById(ViewIds.cbUserCheck));
        } else {
            UiHelper.setVisible(itemView.findViewById(ViewIds.cbUserCheck));
        }

        CheckBox cbUserCheck = itemView.findViewById(ViewIds.cbUserCheck);
        cbUserCheck.setChecked(data.isCheck());

        TextView tvUserName = itemView.findViewById(ViewIds.tvUserName);
        // String.valueOf shows a null name as the text null instead of failing.
        tvUserName.setText(String.valueOf(data.getName()));

        BaseImageView ivUserHead = itemView.findViewById(ViewIds.ivUserHead);
        ivUserHead.loadUserCardNo(data.getIdentitycode());
    }
}
