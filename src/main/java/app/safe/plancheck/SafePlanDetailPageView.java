/*
 * Plan view that SafePlanCheckPresenter closes after submitting or caching.
 */
package app.safe.plancheck;

public interface SafePlanDetailPageView extends SafePlanDetailView {
    void closePage();
}
