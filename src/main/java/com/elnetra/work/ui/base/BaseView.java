/*
 * Callbacks a presenter can use on its screen: contexts, load state changes, toasts by resource id
 * or text, hiding the keyboard and a loading dialog.
 */
package com.elnetra.work.ui.base;

import android.content.Context;

public interface BaseView {

    Context getAppContext();
    void addDispose(io.reactivex.disposables.Disposable d);
    Context getCxt();
    void initLoading();
    void initFail();
    void initSuccess();
    void showToast(int msgId);
    void showToast(String msg);
    /**
     * 隐藏输入法
     */
    void hideInput();
    void showLoadDialog(String message);
    void showLoadDialog(int msgId);
    void cancelDialog();

}
