/*
 * Presenter contract whose single call loads the view's list.
 */
package app.quality.lately.contract;

import com.elnetra.work.ui.base.Presenter;

public interface LatelyPresenter extends Presenter<LatelyView> {

    void loadData();

}
