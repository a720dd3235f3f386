/*
 * Screen-side contract for refund details; the presenter reads getReimbId as the request key and
 * writes each fetched field through the setters here.
 */
package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.data.http.RefundDetailEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface RefundDetailView extends BaseView, RefundView {
  public String getReimbId();

  public void showDetail(RefundDetailEntity entity);

  public void setStatus(int status);

  public void showTime(String time);

  public void showReason(String reason);

  public void setStatusColor(int status);

  public void setStatusIcon(int status);

  public void showAmount(String amount);

  public void showInvoiceNum(int num);

  public void showTaxRateText(String title);

  public void showTaxPoint(double taxPoint);

  public void showTypeName(String typeName);

  /**
   * Receives two CommonItemType sections from the presenter: cost attribution first, then
   * invoices.
   */
  public void showCostTypes(List<Object> list);
}
