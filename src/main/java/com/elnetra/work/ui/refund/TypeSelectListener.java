/*
 * Callback a host implements to receive the refund type picked in RefundTypeChooseFragment.
 */
package com.elnetra.work.ui.refund;

import com.elnetra.work.data.http.RefundTypeEntity;

public interface TypeSelectListener {

    void onTypeSelected(RefundTypeEntity type);
}
