/*
 * Renders a supervision event row with the avatar, the user name and the state. A content line
 * joins the event location and unit with " - ". The state's color comes from
 * FileTypeUtils.getStatusColor instead of a local table.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.SupervisorInfoEntity;
import com.elnetra.work.util.FileTypeUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(SupervisorInfoEntity.class)
public class SupervisorAdapter extends ItemDelegate<SupervisorInfoEntity, SupervisorAdapter.SupervisorHolder> {

    public static class SupervisorHolder extends BaseViewHolder {

        private BaseImageView headImage;
        private TextView nameText;
        private TextView stateText;
        private TextView contentText;

        public SupervisorHolder(View itemView) {
            super(itemView);
            headImage = findView(R.id.safe_order_head);
            stateText = findView(R.id.safe_order_state);
            nameText = findView(R.id.safe_order_name);
            contentText = findView(R.id.safe_order_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_supervision_order;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new SupervisorHolder(itemView);
    }

    @Override
    public void bindViewHolder(SupervisorHolder h, SupervisorInfoEntity item) {
        h.headImage.loadImage(item.getUserPicture());
        h.nameText.setText(item.getUserName());
        h.stateText.setText(item.getState());
        // setText clears the earlier content before the separator and unit are appended, so a
        // rebind doesn't repeat them.
        h.contentText.setText(item.getEventLocal());
        h.contentText.append(" - ");
        h.contentText.append(item.getEventUnit());
        // The color is reapplied on every bind, so a recycled row always matches its current
        // state.
        h.stateText.setTextColor(FileTypeUtils.getStatusColor(item.getState()));
    }

}
