/*
 * Writes a token, an app key and an optional version string into static UpdateConfig fields.
 * Starts an update check by running an UpdateChecker, built from an activity and an
 * UpdateListener, on a background thread.
 */
package app.update;

import android.app.Activity;
import android.text.TextUtils;

import app.update.check.UpdateChecker;
import app.update.check.VersionInfo;
import app.update.config.UpdateConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateManager {

    private static UpdateManager instance = null;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }


    /**
     * Throws NullPointerException for a null or empty token or appKey before writing anything; a
     * null or empty version leaves UpdateConfig.apkUrl unchanged.
     */
    public static void configure(String token,String appKey,String version) {
        if (TextUtils.isEmpty(token)) {
            throw (new NullPointerException("app token not null"));
        }
        if (TextUtils.isEmpty(appKey)) {
            throw (new NullPointerException("app appKey not null"));
        }
        if (!TextUtils.isEmpty(version)) {
            UpdateConfig.apkUrl = version;
        }
        UpdateConfig.apiToken = token;
        UpdateConfig.appId=appKey;
    }

    /**
     * Each call creates its own single-thread executor; shutdown refuses new tasks but lets the
     * submitted checker finish, after which the thread ends.
     */
    public void checkUpdate(Activity activity, UpdateListener listener) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
            new UpdateChecker(activity, listener));
        executor.shutdown();
    }

    public interface UpdateListener {
        void onUpdate(VersionInfo versionInfo);//检测到新版本

        void onNoUpdate();//没有新版本

        void onFailure();//检查失败
    }

}
