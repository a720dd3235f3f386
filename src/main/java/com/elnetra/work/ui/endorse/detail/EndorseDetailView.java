/*
 * Callbacks a presenter uses to push an endorsement's title, items, status stamp, button flags,
 * sign result and highlighted divider into the screen.
 */
package com.elnetra.work.ui.endorse.detail;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface EndorseDetailView extends BaseView {
    void setTitle(String title);

    void showItems(List<Object> items);

    void setStateIcon(String state, int fromType);

    void onSignFinished(int status, String message);

    void highlightItem(int position);

    void updateButtonVisibility(int modify, int cancel, int sign);
}
