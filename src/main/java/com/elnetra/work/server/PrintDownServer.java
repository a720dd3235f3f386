/*
 * Bound service that downloads APK files through the system DownloadManager and installs each one
 * when its download completes. The binder's startDownload enqueues a request whose destination
 * file is named by the URL's md5 in the app's external downloads directory, and records the id and
 * path in downloadPaths. The receiver registered in onCreate looks up that path, checks the
 * status, and compares the reported local path with the recorded one. A match goes to
 * PrintApkInstaller.prepareInstall and then ApkInstaller.install. Completions are handled only
 * between onCreate and onDestroy.
 */
package com.elnetra.work.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.elnetra.work.ui.print.PrintApkInstaller;
import app.update.util.ApkInstaller;
import com.elnetra.work.util.DownloadFiles;
import com.elnetra.work.util.FileUtils;

import java.io.File;

public class PrintDownServer extends Service {

    /**
     * One binder is created with the service and returned to every client that binds.
     */
    private DownloadBinder binder = new DownloadBinder();
    /**
     * Only this initializer assigns autoInstall, so ApkInstaller.install receives false from this
     * class.
     */
    private boolean autoInstall = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The binder's methods and the receiver use these three fields, so they depend on onCreate
        // having run. Android calls onCreate before onBind.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadPaths = new LongSparseArray<>();
        completeReceiver = new DownloadCompleteReceiver();
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Downloads still running continue in
        // DownloadManager, but their completion is not handled after this.
        unregisterReceiver(completeReceiver);
        super.onDestroy();
    }

    /**
     * 下载完成广播接收器
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // A missing extra yields -1, which is then looked up in downloadPaths like any
                // other id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                String expectedPath = downloadPaths.get(downloadId);
                // Ids that this binder never enqueued have no entry, so they are logged and
                // ignored.
                if (expectedPath == null) {
                    Log.e("DownloadFinishReceiver", "unknown download id: " + downloadId);
                    return;
                }
                DownloadManager.Query columns = new DownloadManager.Query().setFilterById(downloadId);
                Cursor cursor = downloadManager.query(columns);
                try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        Uri path = Uri.parse(localUri);
                        String apkPath = path.getPath();

                        // Installs only the file this service asked for. Comparing absolute paths
                        // means a download reported at any other location is rejected, even though
                        // its status is successful.
                        if (!TextUtils.isEmpty(apkPath)
                                && new File(apkPath).getAbsolutePath().equals(new File(expectedPath).getAbsolutePath())) {
                            PrintApkInstaller.prepareInstall(apkPath);

                            ApkInstaller.install(context, apkPath, autoInstall);
                        } else {
                            // This branch also runs when the path is non-empty but differs from
                            // the recorded destination.
                            Log.e("DownloadFinishReceiver", "apkPath is null");
                        }
                    }
                }
                } finally {
                    // The finally block closes the cursor whether or not a row was found or
                    // installing threw.
                    cursor.close();
                }
            }
        }
    }


    private DownloadManager downloadManager;
    private LongSparseArray<String> downloadPaths;
    private DownloadCompleteReceiver completeReceiver;

    /**
     * 自定义下载进度监听
     */
    public class DownloadBinder extends Binder {

        /**
         * Holds only the most recent id from startDownload, or 0 before the first start.
         * cancelDownload therefore removes only the latest download.
         */
        private long lastDownloadId = 0;

        /**
         * @param downloadId 下载的下载id
         * @return 下载进度
         */
        public int getDownloadProgress(long downloadId) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            int progress = 0;
            try {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int bytesDownload = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytesTotal = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Example: 2,500 of 10,000 bytes gives 0.25 × 100 = 25. A total that is
                    // unknown (DownloadManager reports -1) or zero gives 0 instead of dividing.
                    progress = bytesTotal > 0 ? (int) (((float) bytesDownload * 1.0f / (float) bytesTotal) * 100) : 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return progress;
        }

        /**
         * 取消下载
         */
        public void cancelDownload() {
            if (downloadManager != null) {
                downloadManager.remove(lastDownloadId);
            }
        }

        /**
         * 开始下载
         *
         * @return 下载id
         */
        public long startDownload(String downloadUrl) {

            // The same md5-based name is used for preparing the file and for the destination. A
            // given URL therefore always maps to one file, and downloading it again targets that
            // same file.
            DownloadFiles.prepareDownloadFile(getApplication(), FileUtils.md5(downloadUrl) + ".apk");

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FileUtils.md5(downloadUrl) + ".apk");
            request.setDestinationUri(Uri.fromFile(file));
            lastDownloadId = downloadManager.enqueue(request);

            Log.d("DownloadBinder", file.getAbsolutePath());
            // The receiver installs only downloads found in this map, so the entry must be
            // recorded for each enqueued id.
            downloadPaths.put(lastDownloadId, file.getAbsolutePath());
            return lastDownloadId;
        }
    }

}
