/*
 * Shows each event category as a checkbox whose checked state mirrors EventTypeEntity.isCheck, and
 * writes user clicks back into the entity.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.EventTypeEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(EventTypeEntity.class)
public class EventTypeAdapter2 extends ItemDelegate<EventTypeEntity, EventTypeAdapter2.EventTypeHolder> {

    public static class EventTypeHolder extends BaseViewHolder {

        private AppCompatCheckBox checkBox;

        public EventTypeHolder(View itemView) {
            super(itemView);
            CheckBox noticeCheck = findView(R.id.item_notice_check);
            checkBox = findView(R.id.item_title_check);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_select_type;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new EventTypeHolder(itemView);
    }

    @Override
    public void bindViewHolder(EventTypeHolder h, EventTypeEntity item) {
        // Binding sets the box to match the model, checked or unchecked. The model is updated
        // through the click listener below.
        if (item.isCheck() != h.checkBox.isChecked()) {
            h.checkBox.setChecked(item.isCheck());
        }
        h.checkBox.setText(item.getCategory());
        // Each bind replaces the previous listener, so a recycled box writes only to the item it
        // now shows. When onClick runs the box has already toggled, so isChecked gives the new
        // state.
        h.checkBox.setOnClickListener(v -> item.setCheck(h.checkBox.isChecked()));
    }
}
