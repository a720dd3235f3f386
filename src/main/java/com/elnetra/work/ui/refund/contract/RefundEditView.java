/*
 * Screen-side contract for editing a refund: getters supply the form values, and setters show
 * success, the remark, the type list and the tax rate.
 */
package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface RefundEditView extends BaseView, RefundView {
  public void showSuccess();

  public String getProjectName();

  public String getTypeName();

  public String getReimbType();

  public String getCreateTime();

  public String getRemark();

  @Override
  public double getTaxAmount();

  public void showRemark(String remark);

  public void showTypeList(List<Object> types);

  public void showTaxRate(String title);
}
