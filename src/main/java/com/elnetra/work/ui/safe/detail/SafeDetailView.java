/*
 * Screen side of the safe detail: supplies the event id and receives the head entity, row list,
 * endorse count, button state and load outcomes.
 */
package com.elnetra.work.ui.safe.detail;

import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface SafeDetailView extends BaseView {

    int getEventId();

    void showDetailItems(List<Object> items, boolean readOnly);

    void updateEndorseCount(int count);

    void showEmptyState();

    void refreshAfterCancel();

    void showEventHead(SafeEventEntity event);

    void showButtonState(SafeEventEntity.ButstateBean butstate);
}
