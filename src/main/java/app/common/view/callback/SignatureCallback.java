package app.common.view.callback;

/**
 * 签名对话框保存签名后回调：requestCode 为打开对话框时传入的值，path 为签名 PNG 的路径。
 */
public interface SignatureCallback {

    void onSignatureSaved(int requestCode, String path);
}
