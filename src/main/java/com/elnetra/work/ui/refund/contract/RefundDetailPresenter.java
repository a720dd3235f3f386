/*
 * Declares the two actions the refund detail screen can trigger.
 */
package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.ui.base.Presenter;

public interface RefundDetailPresenter extends Presenter<RefundDetailView> {

  public void loadDetail();

  public void approveRefund();
}
