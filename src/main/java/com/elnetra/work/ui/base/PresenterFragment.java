/*
 * Fragment base that creates its presenter on the first initModel but attaches the view again on
 * every call. onDestroy detaches the view, then destroys the presenter.
 */
package com.elnetra.work.ui.base;

public abstract class PresenterFragment<T extends Presenter> extends BaseFragment {

    protected T presenter;

    @Override
    public void initModel() {
        super.initModel();
        if(presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }

    protected abstract T createPresenter();

}
