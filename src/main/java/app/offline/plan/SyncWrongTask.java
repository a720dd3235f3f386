/*
 * AsyncTask that uploads unsent offline checks. startOfflineCheck queues a new task on
 * ExecutorHolder's single-thread executor. doInBackground then builds the chain that loads rows,
 * uploads each one through OfflineCheckPipeline, and reports through the log consumers. The
 * outcome is only logged; the task's own result is always an empty string.
 */
package app.offline.plan;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.elnetra.work.util.Logger;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

public final class SyncWrongTask extends AsyncTask<String, String, String> {

    @Override
    @SuppressLint("CheckResult")
    protected String doInBackground(String... strings) {
        Intrinsics.checkParameterIsNotNull(strings, "strings");

        Logger.log(TAG, "正在执行上传离线检查");
        Flowable.fromCallable(OfflineCheckLoader.INSTANCE)
                .flatMap(SafeCheckListToObservable.INSTANCE)
                .flatMap(OfflineCheckPipeline.INSTANCE)
                .toList()
                .toFlowable()
                .subscribe(LogSuccessConsumer.INSTANCE, LogErrorConsumer.INSTANCE);
        return "";
    }

    private static final String TAG = "SyncWrongTask";

    public static final Companion companion = new Companion();

    public final static String getTag() {
        return TAG;
    }

    public static final void startOfflineCheck() {
        companion.executeSync();
    }

    public static final class Companion {


        private Companion() {
        }

        public final void executeSync() {
            // The three null arguments arrive in doInBackground as a non-null array, so its
            // parameter check passes; the values themselves are never read.
            new SyncWrongTask().executeOnExecutor(ExecutorHolder.getExecutor(), null, null, null);
        }
    }
}
