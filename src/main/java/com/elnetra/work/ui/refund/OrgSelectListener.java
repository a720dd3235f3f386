/*
 * Callback a host implements to receive the organisation picked in OrgChooseFragment.
 */
package com.elnetra.work.ui.refund;

import com.elnetra.work.data.http.OrgListBean;

public interface OrgSelectListener {

    void onOrgSelected(OrgListBean bean);
}
