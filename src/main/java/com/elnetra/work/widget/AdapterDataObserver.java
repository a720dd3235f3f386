/*
 * Keeps the old name for AdapterDataObserver2 and passes the listener straight to its constructor.
 */
package com.elnetra.work.widget;

import app.observer.AdapterDataObserver2;

/**
 * 适配器数据观察者（AdapterDataObserver2 的旧名）：任何数据变化都回调 OnAdapterDataChangedListener.onChanged。
 */
public class AdapterDataObserver extends AdapterDataObserver2 {

    /**
     * Adds no methods, so it has the same shape as AdapterObserverCallback.
     */
    public interface OnAdapterDataChangedListener extends AdapterObserverCallback {
    }

    public AdapterDataObserver(OnAdapterDataChangedListener listener) {
        super(listener);
    }
}
