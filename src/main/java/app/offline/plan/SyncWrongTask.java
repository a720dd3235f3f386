package app.offline.plan;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.elnetra.work.util.Logger;

import g.a.d_2;

import h.z.d.i_2;

public final class SyncWrongTask extends AsyncTask<String, String, String> {

    @Override
    @SuppressLint("CheckResult")
    protected String doInBackground(String... strings) {
        i_2.d(strings, "strings");

        Logger.log(TAG, "正在执行上传离线检查");
        d_2.x(OfflineCheckLoader.INSTANCE)
                .v(SafeCheckListToObservable.INSTANCE)
                .v(OfflineCheckPipeline.INSTANCE)
                .Q()
                .g()
                .K(LogSuccessConsumer.INSTANCE, LogErrorConsumer.INSTANCE);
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
            new SyncWrongTask().executeOnExecutor(ExecutorHolder.getExecutor(), null, null, null);
        }
    }
}
