/*
 * Shows a selected CommonUserEntity as an avatar and a name with a delete badge. Users flagged as
 * mentioned get red text in the at_user_name format. A delete tap announces the user through a
 * UserEvent and then removes it from the shared list.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.event.UserEvent;

@ItemDelegates(CommonUserEntity.class)
public class SelectUserAdapter extends ItemDelegate<CommonUserEntity, SelectUserAdapter.SelectUserHolder> {
    /**
     * Never changed in this class, so the delete badge shows on every row.
     */
    private boolean showDelete = true;

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_user_head;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new SelectUserHolder(itemView);
    }

    @Override
    public void bindViewHolder(SelectUserHolder holder, CommonUserEntity item) {
        // The avatar is loaded from the user id, while UserAdapter loads it from getUserPic.
        holder.headView.loadImage(item.getUserId());

        if(item.isAt()) {
            // Colour and text are set in both branches, so a recycled row never keeps the red
            // mention style.
            holder.nameView.setTextColor(holder.getContext().getResources().getColor(R.color.state_red_color));
            holder.nameView.setText(holder.getContext().getString(R.string.at_user_name, item.getUserName()));
        }else {
            holder.nameView.setTextColor(holder.getContext().getResources().getColor(R.color.text_color));
            holder.nameView.setText(item.getUserName());
        }

        holder.deleteView.setVisibility(showDelete? View.VISIBLE: View.GONE);

        holder.deleteView.setOnClickListener(view -> {
            // The event is posted first and carries the removed user; the list removal then goes
            // by the entity object, not by index.
            new UserEvent(item).post();
            getCommonAdapter().getItems().remove(item);
            getCommonAdapter().notifyRemoved(holder.getHolderPosition());
        });
    }

    public static class SelectUserHolder extends BaseViewHolder {
        private BaseImageView headView;
        private TextView nameView;
        private ImageView deleteView;

        public SelectUserHolder(View itemView) {
            super(itemView);
            headView = findView(R.id.item_user_head);
            nameView = findView(R.id.item_user_name);
            deleteView = findView(R.id.item_user_delete);
        }
    }
}
