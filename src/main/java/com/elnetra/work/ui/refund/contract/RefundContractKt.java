/*
 * Static helpers that each take a RefundView as their only argument and ignore it.
 */
package com.elnetra.work.ui.refund.contract;

import androidx.fragment.app.Fragment;

public final class RefundContractKt {
  public static final String getTitle(RefundView $this$title) {
    return "";
  }

  public static final Fragment createFragment(RefundView $this$createFragment) {
    return null;
  }

  public static final void reset(RefundView $this$reset) {
  }
}
