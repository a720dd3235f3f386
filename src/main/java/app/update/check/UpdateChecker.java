/*
 * Decides whether a newer build exists by comparing cached or freshly fetched version data with
 * the app's version code. run first checks the JSON cached in SharedPreferences and may announce
 * an update at once, then starts a VersionFetcher thread that answers through onVersion or
 * onFailure. Results travel as messages 1 (update), 2 (failure) and 3 (no update) to a handler, so
 * the listener is called on the handler's thread instead of the fetcher thread.
 */
package app.update.check;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.update.UpdateManager;
import app.update.config.UpdateConfig;
import app.update.util.AppInfo;

public class UpdateChecker implements Runnable, VersionFetcher.FetchListener {
    private Context context;
    private UpdateHandler handler;
    private int localVersion = 0;
    private UpdateManager.UpdateListener listener;
    /**
     * Guards message 1 so onUpdate fires at most once per checker, even when both the cache and
     * the fresh fetch report an update.
     */
    private int handled = 0;

    public UpdateChecker(Activity activity, UpdateManager.UpdateListener listener) {
        handled = 0;
        localVersion = AppInfo.getVersionCode(activity);
        // The handler is created with no explicit looper, so the constructing thread must have
        // one.
        handler = new UpdateHandler();
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public void onVersion(VersionInfo info) {
        // A null info sends no message, so the listener gets no callback for it.
        if (info != null) {

            // When VersionInfo fails to parse, appName is left null, which lands in the no-update
            // branch.
            if (!TextUtils.isEmpty(info.appName) && info.build > localVersion) {
                handler.sendMessage(Message.obtain(handler, 1, (VersionInfo) info));
            } else {
                handler.sendMessage(Message.obtain(handler, 3));
            }
        }
    }

    @Override
    public void onFailure() {
        handler.sendMessage(Message.obtain(handler, 2));
    }

    @Override
    public void run() {
        String cache_update_date = context.getSharedPreferences(UpdateConfig.prefsName, 0)
                .getString(UpdateConfig.updateInfoKey, "");
        // Cached data can only announce an update; it never sends failure or no-update.
        if (!TextUtils.isEmpty(cache_update_date)) {
            VersionInfo cacheUpdateVo = new VersionInfo(cache_update_date);
            if (!TextUtils.isEmpty(cacheUpdateVo.appName)
                    && cacheUpdateVo.build > localVersion) {

                handler.sendMessage(Message.obtain(handler, 1, (VersionInfo) cacheUpdateVo));
            }
        }
        new VersionFetcher(context, this).start();
    }

    private class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://update available
                    if (listener != null && UpdateChecker.this.handled == 0) {
                        UpdateChecker.this.handled++;
                        listener.onUpdate((VersionInfo) msg.obj);
                    }
                    break;
                case 2://check update failure
                    if (listener != null)
                        listener.onFailure();
                    break;
                case 3://no update
                    if (listener != null)
                        listener.onNoUpdate();
                    break;
            }
        }
    }
}
