/*
 * Members shared by the refund detail and edit screens: ids, amounts, loading, errors and the host
 * fragment.
 */
package com.elnetra.work.ui.refund.contract;

import androidx.fragment.app.Fragment;

public interface RefundView {

  public String getRefundId();

  public double getTotalAmount();

  public double getTaxAmount();

  public void hideLoading();

  public void showError();

  public Fragment getHostFragment();
}
