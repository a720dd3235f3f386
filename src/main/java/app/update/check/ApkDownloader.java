/*
 * Downloads the update APK with OkHttp, saves it in the app's storage directory and checks that
 * its signing certificates match the installed app. It reports failure, progress and success to a
 * Callback through a Handler on the main looper. start hands download to a one-shot single-thread
 * executor. download enqueues an asynchronous call whose response handler streams the body to
 * disk, then runs the signature check before posting success. The byte counter and the current
 * Call are shared instance state: a new download resets the counter, and cancel acts on the most
 * recent call.
 */
package app.update.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import app.update.config.UpdateConfig;
import app.update.util.StorageUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ApkDownloader {
    private Context context;
    private VersionInfo versionInfo;
    /**
     * Running byte count for the current download; it is reset at the start of download and
     * updated from OkHttp's callback thread.
     */
    private long downloaded = 0L;
    private OkHttpClient client;
    private Handler mainHandler;
    /**
     * Most recent call enqueued by download; until start's executor has run it is null and cancel
     * does nothing.
     */
    private Call call;


    ApkDownloader(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        // Every callback is delivered through this handler, so listeners run on the main thread
        // whichever OkHttp thread produced the event.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void download(final Callback callback) {
        downloaded = 0L;
        File directory = StorageUtils.getDir(context);
        if (!directory.exists()) directory.mkdir();

        // The file name is the MD5 hex of app name plus short version, so a given name and version
        // always map to the same path, and any earlier file at that path is deleted first.
        File apkFile = new File(directory, md5(versionInfo.appName + versionInfo.versionShort) + ".apk");
        if (apkFile.exists()) {
            // This delete matters because the file is opened in append mode below; leftover bytes
            // from an earlier attempt would otherwise stay in front of the new data.
            try { apkFile.delete(); }
            catch (Exception e) { e.printStackTrace(); }
        }
        // The download URL comes from UpdateConfig, not from versionInfo.
        String apkUrl = UpdateConfig.apkUrl;
        long fileSize = versionInfo.fileSize;
        Request request = new Request.Builder()
                .get()
                .addHeader("Accept-Encoding", "identity;q=1, *;q=0")
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "*/*")
                .addHeader("Charset", "UTF-8")
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.16 50.63 Safari/537.36")
                .url(apkUrl)
                .build();
         call = getClient().newCall(request);
        // enqueue returns immediately, and both callbacks below run on an OkHttp worker thread,
        // which is why results go through mainHandler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final byte[] buf = new byte[10 * 1024];

                InputStream inputStream = null;
                FileOutputStream fos = null;

                try {
                    // An unknown length (-1) or a zero length counts as a failure before any file
                    // is opened, since progress is a ratio against this value.
                    double fileLength = response.body().contentLength();
                    if (fileLength <= 0) {
                        postError(response.request(), new NullPointerException(""), callback);
                        return;
                    }
                    inputStream = response.body().byteStream();
                    // Append mode relies on the earlier delete, so the file holds only this
                    // response's bytes.
                    fos = new FileOutputStream(apkFile,true);
                     BufferedInputStream bis = new BufferedInputStream(inputStream);


                    int ch;
                    while ((ch = bis.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        downloaded += ch;
                        // One progress message is posted per read of up to 10 KiB, so a 5 MiB file
                        // yields at least 512 posts.
                        postProgress(fileLength, downloaded, callback);
                    }
                    bis.close();
                    fos.flush();
                    inputStream.close();
                    fos.close();
                    // Sets mode 644 (owner read/write, others read) through a shell command; an
                    // IOException is only logged. The 100 ms sleep is there because exec does not
                    // wait for the command to finish.
                    String command = "chmod 644 " + apkFile.toString();
                    try {
                        Runtime runtime = Runtime.getRuntime();
                        runtime.exec(command);
                        Thread.sleep(100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The file is deleted and a failure reported when the archive cannot be
                    // parsed, belongs to another package, or has a different signer set from the
                    // installed app.
                    if (!hasMatchingSignature(apkFile)) {
                        try { apkFile.delete(); }
                        catch (Exception e) { e.printStackTrace(); }
                        postError(response.request(), new SecurityException("APK signature mismatch"), callback);
                        return;
                    }

                    postSuccess(apkFile, callback);
                } catch (Exception e) {
                    postError(response.request(), e, callback);
                } finally {
                    if (fos != null) {
                        try { fos.close(); }
                        catch (IOException e) { e.printStackTrace(); }
                    }
                    // Closing the response releases the connection whether or not the body was
                    // read completely.
                    response.close();
                }
            }
        });
    }

    /**
     * Creates the client lazily, once per downloader; synchronized so concurrent callers share one
     * instance. If creation throws, null is returned, newCall then fails inside download, and
     * start reports onFailure(null, null).
     */
    private synchronized OkHttpClient getClient() {
        if (client == null) {
            try { client = createClient(); }
            catch (Exception e) { e.printStackTrace(); }
        }
        return client;
    }

    /**
     * Hex-encodes the digest with two characters per byte: -1 becomes 255 and then "ff", and 10
     * becomes "0a" through the leading zero. The input bytes use the platform default charset.
     */
    private String md5(String str) {
        String value = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] b = md.digest();
            int i;
            StringBuilder sb = new StringBuilder("");
            for (byte aB : b) {
                i = aB;
                if (i < 0) i += 256;
                if (i < 16) sb.append("0");
                sb.append(Integer.toHexString(i));
            }
            value = sb.toString();
        } catch (NoSuchAlgorithmException e1) {
            /* ignore */
        }
        return value.toLowerCase();
    }

    private OkHttpClient createClient() throws Exception {
        return new OkHttpClient();
    }

    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed, or one with no signatures, counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) return false;
            if (!context.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            // Signers are compared as sets, so order does not matter, but every certificate must
            // appear on both sides.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void postError(final Request request, final Exception e, final Callback callback) {
        // A null callback is tolerated when the message is delivered.
        mainHandler.post(() -> {
            if (callback != null)
                callback.onFailure(request, e);
        });
    }

    /**
     * Values are passed as doubles so the receiver can compute a fraction without integer
     * truncation.
     */
    private <T> void postProgress(final double max, final double progress, final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(max, progress);
                }
            }
        });
    }

    private void postSuccess(final File file, final Callback<File> callback) {
        mainHandler.post(() -> {
            if (callback != null)
                callback.onSuccess(file);
        });
    }
    public void cancel(){
        if (call != null){
            // Cancelling makes OkHttp fail the call or the body read with an IOException, and that
            // reaches the callback as onFailure.
            call.cancel();
        }
    }

    void start(final Callback callback) {
        try {
            // Each start gets a new single-thread executor. Shutting it down right after
            // submitting lets its thread exit once download has enqueued the call, since the
            // transfer itself runs on OkHttp's threads.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                try { download(callback); }
                catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown synchronously from download are reported with a null
                    // request and a null exception.
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onFailure(null, null);
                        }
                    });
                }
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            // This path calls the callback on the caller's thread, not through mainHandler.
            if (callback != null) {
                callback.onFailure(null, null);
            }
        }
    }

    /**
     * The result type is generic, but this downloader only passes a File to onSuccess.
     */
    public static abstract class Callback<T> {

        /**
         * Called when download failed (download error, io error, etc).
         *
         * @param request request object
         * @param e       exception that cause failed
         */
        public abstract void onFailure(Request request, Exception e);

        /**
         * Called when download progress changes, this is called on the main thread.
         *
         * @param max      max bytes
         * @param progress current progress
         */
        public abstract void onProgress(double max, double progress);

        /**
         * Called when download succeeded.
         *
         * @param data on success data
         */
        public abstract void onSuccess(T data);

    }
}
