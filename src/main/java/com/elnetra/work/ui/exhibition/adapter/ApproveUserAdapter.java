/*
 * Binds one approver row in a list that may hold mixed item types. bindItem acts only on
 * SafeCheckUserBean items: it loads the avatar from getUserPic, fills the name and shows the sign
 * hint while no sign time is set. Items of any other type are left unbound.
 */
package com.elnetra.work.ui.exhibition.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckUserBean;
import com.elnetra.work.widget.BaseImageView;

import app.ui.binding.ApproveUserItemBinding;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;

public final class ApproveUserAdapter extends BindingItemDelegate<Object, ApproveUserItemBinding> {

    @Override
    public int getItemViewType(int position) {
        // The layout resource id serves as the view type, so every item this delegate handles
        // shares a single view type.
        return R.layout.exhibition_approve_user_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, ApproveUserItemBinding bind, Object data) {
        if (data instanceof SafeCheckUserBean) {
            BaseImageView baseImageView = bind.ivUserHead;
            SafeCheckUserBean safeCheckUserBean = (SafeCheckUserBean) data;
            // The picture value goes through loadUserCardNo as it is, with no null or empty check
            // here.
            baseImageView.loadUserCardNo(safeCheckUserBean.getUserPic());
            TextView tvName = bind.ivUserName;
            tvName.setText(safeCheckUserBean.getName());
            TextView tvSign = bind.tvSign;
            // The sign hint is only shown while the user has no sign time yet
            tvSign.setVisibility(safeCheckUserBean.getTime() == null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ApproveUserItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        // The parent supplies layout params, and attachToRoot false leaves adding the view to the
        // list container.
        ApproveUserItemBinding bind = ApproveUserItemBinding.inflate(inflater, root, false);
        return bind;
    }
}
