/*
 * Check view that SafeCheckCreatePresenter closes after submitting or caching.
 */
package app.safe.plancheck;

public interface SafeCheckDetailPageView extends SafeCheckDetailView {
    void closePage();
}
