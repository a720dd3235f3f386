/*
 * Turns a saved signature into a detail-page action: onSignatureSaved passes its request code and
 * file path to onAction as the event and extra.
 */
package app.core.base.listener;

import app.common.view.callback.SignatureCallback;

/**
 * 详情页的操作回调：event 为操作码，extra 为操作带出的数据（如签名图片路径）。
 * 签名对话框保存签名后即以请求码作操作码回调 onAction。
 */
public interface ActionListener extends SignatureCallback {

    void onAction(int event, String extra);

    @Override
    default void onSignatureSaved(int requestCode, String path) {
        onAction(requestCode, path);
    }
}
