/*
 * Activity base that creates its presenter once in initModel and attaches itself to it. On destroy
 * it detaches the view before the presenter disposes its work.
 */
package com.elnetra.work.ui.base;

public abstract class PresenterActivity<T extends Presenter> extends BaseActivity {

    protected T presenter;

    @Override
    public void initModel() {
        super.initModel();
        // The null check keeps a repeated initModel from replacing the existing presenter.
        if(presenter == null) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }
}
