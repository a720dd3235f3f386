/*
 * Adapts ApkDownloader's callbacks to a simpler listener. It turns byte progress into a percentage
 * and reduces every failure to an empty error message. On success it stores the file, notifies the
 * listener and starts installation through ApkInstaller.
 */
package app.update.check;

import android.content.Context;
import android.util.Log;

import app.update.util.ApkInstaller;

import okhttp3.Request;

import java.io.File;

public class DownloadTask extends ApkDownloader.Callback<File> {
    private DownloadListener listener;
    private ApkDownloader downloader;
    private Context context;
    /**
     * Static, so the last downloaded file is shared by all instances.
     */
    private static File apkFile;

    public interface DownloadListener {
        void onError(String message);

        void onDownloaded(File apkFile);

        void onProgress(float rate);
    }
    public DownloadTask(Context context, VersionInfo updateVo, DownloadListener listener){
        this.context = context;
        this.listener = listener;
        downloader = new ApkDownloader(context, updateVo);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        if (listener != null) listener.onError("");
    }

    @Override
    public void onProgress(double max, double progress) {
        if (listener != null) {
            // Percentage from 0 to 100; for example, 2,560 of 10,240 bytes gives 25.0.
            float rate = (float) (progress / max) * 100;
            listener.onProgress(rate);

        }
    }

    @Override
    public void onSuccess(File file) {
        apkFile = file;
        if (listener != null) listener.onDownloaded(apkFile);
        Log.i("UpdateFun\u00a0TAG", "APK路径:"+apkFile);
        // Installation starts after the listener has been told, on the main thread, because the
        // downloader posts onSuccess through its main-looper handler.
        ApkInstaller.install(context,apkFile);
    }

    public synchronized void start(){
        downloader.start(this);
    }

    public void cancel(){
        downloader.cancel();
    }

}
