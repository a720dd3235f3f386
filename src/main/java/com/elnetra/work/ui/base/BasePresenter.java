/*
 * Holds the attached view in two fields and collects RxJava disposables in one lazily created
 * CompositeDisposable, which destroy disposes all at once. attachView and detachView always set or
 * clear both view fields together.
 */
package com.elnetra.work.ui.base;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    protected T view;
    protected T mView;

    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * addSubscription and addDispose both delegate here, and the container is created on the first
     * add.
     */
    public void addDisposable(io.reactivex.disposables.Disposable v) {
        if (disposables == null) {
            synchronized (this) {
                disposables = new io.reactivex.disposables.CompositeDisposable();
            }
        }
        disposables.add(v);
    }

    public void addSubscription(io.reactivex.disposables.Disposable v) {
        addDisposable(v);
    }

    public void addDispose(io.reactivex.disposables.Disposable v) {
        addDisposable(v);
    }

    @Override
    public void destroy() {
        // The field is still null if nothing was ever added, so destroy then does nothing.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void attachView(BaseView v) {
        this.view = (T) v;
        this.mView = (T) v;
    }

    @Override
    public void detachView() {
        this.view = null;
        this.mView = null;
    }
}
