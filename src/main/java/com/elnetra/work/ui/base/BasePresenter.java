package com.elnetra.work.ui.base;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    protected T view;

    private g.a.s.a disposables;

    /**
     * The container is created on the first add, so destroy does nothing if nothing was ever
     * added.
     */
    public void addDisposable(g.a.s.b_2 v) {
        if (disposables == null) {
            synchronized (this) {
                disposables = new g.a.s.a();
            }
        }
        disposables.b(v);
    }

    public void addDispose(g.a.s.b_2 v) {
        addDisposable(v);
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.d();
        }
    }

    @Override
    public void attachView(BaseView v) {
        // This is an unchecked cast. The view passed in must really be a T.
        this.view = (T) v;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
