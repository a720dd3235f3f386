/*
 * Registered through @ItemDelegates for CommonUserEntity, and renders each user as an avatar plus
 * a name. An at-mentioned user gets a red name built from the at_user_name format string, and
 * other users get the normal text colour. When deletable, a delete icon posts a UserEvent carrying
 * the user and then removes that user from the common adapter's shared list.
 */
package com.elnetra.work.ui.endorse.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.widget.BaseImageView;

import app.event.UserEvent;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(CommonUserEntity.class)
public final class SafeCreateUserAdapter extends ItemDelegate<CommonUserEntity, SafeCreateUserAdapter.SafeCreateUserHolder> {

    /**
     * Fixed at construction and decides only whether the delete icon is visible.
     */
    private boolean deletable;

    public SafeCreateUserAdapter(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_user_head;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new SafeCreateUserHolder(view);
    }

    @Override
    public void bindViewHolder(final SafeCreateUserHolder holder, final CommonUserEntity data) {
        holder.getHeadImage().loadUserCardNo(data.getUserPic());
        if (data.isAt()) {
            // Both branches set colour and text, so a recycled holder never keeps the other
            // state's styling.
            holder.getNameView().setTextColor(holder.getContext2().getResources().getColor(R.color.state_red_color));
            // The user name is the format argument of the at_user_name string.
            holder.getNameView().setText(holder.getContext2().getString(R.string.at_user_name,data.getUserName()));
        } else {
            holder.getNameView().setTextColor(holder.getContext2().getResources().getColor(R.color.text_color));
            holder.getNameView().setText(data.getUserName());
        }
        if (deletable) {
            holder.getDeleteView().setVisibility(View.VISIBLE);
        } else {
            holder.getDeleteView().setVisibility(View.GONE);
        }
        // The listener is attached in both cases, but when deletable is false the icon is GONE and
        // cannot be tapped.
        holder.getDeleteView().setOnClickListener(view -> {
            // The event is posted before the removal and carries the same entity, so listeners
            // learn which user left. The data removal then comes before notifyItemRemoved so the
            // count agrees.
            new UserEvent(data).post();
            getCommonAdapter().getData().remove(data);
            getCommonAdapter().notifyItemRemoved(holder.getPosition());
        });
    }

    public static final class SafeCreateUserHolder extends BaseViewHolder {
        private final BaseImageView headImage;
        private final TextView nameView;
        private final ImageView deleteView;

        public SafeCreateUserHolder(View view) {
            super(view);
            headImage = (BaseImageView) findView(R.id.item_user_head);
            nameView = (TextView) findView(R.id.item_user_name);
            deleteView = (ImageView) findView(R.id.item_user_delete);
        }

        public final ImageView getDeleteView() {
            return deleteView;
        }

        public final BaseImageView getHeadImage() {
            return headImage;
        }

        public final TextView getNameView() {
            return nameView;
        }
    }
}
