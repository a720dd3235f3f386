/*
 * Shows a CommonUserEntity as a read-only avatar and name, using the same layout as
 * SelectUserAdapter but without delete or mention styling.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(CommonUserEntity.class)
public class UserAdapter extends ItemDelegate<CommonUserEntity, UserAdapter.UserHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_user_head;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new UserHolder(itemView);
    }

    @Override
    public void bindViewHolder(UserHolder holder, CommonUserEntity item) {
        // The avatar is loaded from the user's picture field, not from the user id.
        holder.headView.loadImage(item.getUserPic());
        // The normal text colour is set on each bind so that the row never keeps another colour.
        holder.nameView.setTextColor(holder.getContext().getResources().getColor(R.color.text_color));
        holder.nameView.setText(item.getUserName());
    }

    public static class UserHolder extends BaseViewHolder {
        private BaseImageView headView;
        private TextView nameView;

        public UserHolder(View itemView) {
            super(itemView);
            headView = findView(R.id.item_user_head);
            nameView = findView(R.id.item_user_name);
        }
    }
}
