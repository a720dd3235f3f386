/*
 * Callback through which a row's expand tap reports its organisation to the list screen.
 */
package com.elnetra.work.ui.main.company;

import com.elnetra.work.data.http.OrgListBean;

public interface OnCompanyClickListener {
    void onOrgSelected(OrgListBean org);
}
