/*
 * Callbacks the presenter uses: showDetail after each successful load, and onSubmitSuccess only
 * after a successful reply.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.ui.base.BaseView;

public interface FeedbackDetailView extends BaseView {
    void showDetail(FeedbackDetail feedbackDetail);
    void onSubmitSuccess();
}
