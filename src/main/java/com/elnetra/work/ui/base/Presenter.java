/*
 * Lifecycle contract for a presenter: attach a view, detach it, then release resources.
 */
package com.elnetra.work.ui.base;

public interface Presenter<T extends BaseView> {

    void attachView(BaseView v);
    void detachView();
    void destroy();

}
