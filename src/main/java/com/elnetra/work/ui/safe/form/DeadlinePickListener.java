/*
 * Receives times from a TimePickerDialog for one deadline row and writes them into that row's
 * entity and text view.
 */
package com.elnetra.work.ui.safe.form;

import com.elnetra.work.data.DeadlineEntity;
import com.elnetra.work.ui.safe.dialogs.TimePickerDialog;

class DeadlinePickListener implements TimePickerDialog.TimeSelectListener {
    final DeadlineEntity entity;
    final DeadlineAdapter.DeadlineHolder holder;

    DeadlinePickListener(DeadlineAdapter deadlineAdapter, DeadlineEntity deadlineEntity, DeadlineAdapter.DeadlineHolder deadlineHolder) {
        entity = deadlineEntity;
        holder = deadlineHolder;
    }

    @Override
    public void onTimeSelected(String timeStr, int mode) {
        // Updates the entity and the view together, so the new time shows without rebinding the
        // row.
        entity.setDeadline(timeStr);
        holder.deadlineView.setText(timeStr);
    }

    @Override
    public void onIndexesSelected(int[] indexes, int mode) {

    }
}
