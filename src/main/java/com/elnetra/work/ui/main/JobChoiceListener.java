/*
 * Callback receiving the job confirmed in the job choice dialog.
 */
package com.elnetra.work.ui.main;

import com.elnetra.work.data.CompanyJobsBean;

public interface JobChoiceListener {
    void onJobChosen(CompanyJobsBean job);
}
