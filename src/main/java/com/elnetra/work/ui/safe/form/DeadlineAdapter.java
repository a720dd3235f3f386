/*
 * Shows a DeadlineEntity's deadline text with an add icon that, in edit mode, opens a
 * TimePickerDialog. The chosen time is written back by a DeadlinePickListener bound to the row's
 * entity and holder. The adapter keeps the last picker together with the entity and holder it was
 * built for.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.DeadlineEntity;
import com.elnetra.work.ui.safe.dialogs.TimePickerDialog;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(DeadlineEntity.class)
public class DeadlineAdapter extends ItemDelegate<DeadlineEntity, DeadlineAdapter.DeadlineHolder> {
    /**
     * One picker per adapter. It is created on the first tap and reused by later taps on the same row and entry.
     */
    private TimePickerDialog picker;
    private DeadlineEntity pickerItem;
    private DeadlineHolder pickerHolder;

    @Override
    public int getItemViewType(int position) {
        return R.layout.deadline_item_layout;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new DeadlineHolder(itemView);
    }

    @Override
    public void bindViewHolder(DeadlineHolder holder, DeadlineEntity item) {
        // A null deadline clears the view's text.
        if(item.getDeadline() != null) {
            holder.deadlineView.setText(item.getDeadline());
        } else {
            holder.deadlineView.setText("");
        }

        // The add icon, and with it the picker, is offered only when the entity is editable.
        holder.addImage.setVisibility(item.isEdit()? View.VISIBLE: View.GONE);

        holder.addImage.setOnClickListener(view -> {
            // A new picker is built when none exists or when the tapped entity or holder differs
            // from the last one, so the listener always writes to the tapped row. A repeat tap on
            // the same row reuses the dialog.
            if(picker == null || pickerItem != item || pickerHolder != holder) {
                pickerItem = item;
                pickerHolder = holder;
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(view.getContext());
                builder.setListener(new DeadlinePickListener(this, item, holder));
                // picker type and display mode flags
                builder.setType(32);
                builder.setMode(2048);

                picker = builder.create();
            }

            picker.show();
        });

    }

    public static class DeadlineHolder extends BaseViewHolder {
        /**
         * Package-visible so that DeadlinePickListener can write the chosen time into it.
         */
        TextView deadlineView;
        private ImageView addImage;

        public DeadlineHolder(View itemView) {
            super(itemView);
            TextView titleView = findView(R.id.title);
            deadlineView = findView(R.id.deadline);
            addImage = findView(R.id.add_img);
        }
    }
}
