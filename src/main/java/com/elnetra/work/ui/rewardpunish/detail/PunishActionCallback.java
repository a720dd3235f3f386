/*
 * Confirm-or-cancel callback pair with no arguments or return values.
 */
package com.elnetra.work.ui.rewardpunish.detail;

public interface PunishActionCallback {

    void onConfirm();

    void onCancel();
}
