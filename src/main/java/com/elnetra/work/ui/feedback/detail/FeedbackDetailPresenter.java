/*
 * Contract for a feedback-detail presenter: load a detail, finish and reload it, or submit a reply
 * with attachment paths.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.ui.base.Presenter;

import java.util.List;

public interface FeedbackDetailPresenter extends Presenter<FeedbackDetailView> {
    void fetchDetail(String id);
    void refreshDetail(String id);
    void submitFeedback(String id, String remark, List<String> feedbackList);
}
