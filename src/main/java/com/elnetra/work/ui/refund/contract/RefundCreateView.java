/*
 * Contract for the refund creation screen, typed as a presenter over RefundEditView, whose default
 * methods forward alternative names to the abstract members.
 */
package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.http.RefundProjectEntity;
import com.elnetra.work.data.http.RefundRateEntity;
import com.elnetra.work.ui.base.Presenter;

import java.util.List;

public interface RefundCreateView extends Presenter<RefundEditView> {
  public void showSubmitSuccess();

  public CommonItemType<RefundProjectEntity> getProjectItemType();

  public CommonItemType<RefundRateEntity> getRateItemType();

  public void clearInput();

  public void showSelectedTypes(List<String> typeList);

  /** The fragment's names for the members above. */
  default CommonItemType<RefundProjectEntity> getProjectType() {
    return getProjectItemType();
  }

  default CommonItemType<RefundRateEntity> getRateType() {
    return getRateItemType();
  }

  /**
   * Submitting sends nothing itself; it only reports success through showSubmitSuccess.
   */
  default void submit() {
    showSubmitSuccess();
  }

  /**
   * File paths are handed straight to showSelectedTypes, which receives them as its type list.
   */
  default void addFiles(List<String> paths) {
    showSelectedTypes(paths);
  }
}
