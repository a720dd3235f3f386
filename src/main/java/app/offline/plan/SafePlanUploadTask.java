/*
 * Uploads the current user's plans that have not been sent yet. One RxJava chain loads them,
 * splits them, uploads and marks each one, and gathers the results with toList. The results go to
 * UploadSuccessConsumer, and any error goes to UploadErrorConsumer.
 */
package app.offline.plan;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.elnetra.work.util.Logger;

import io.reactivex.Observable;

public final class SafePlanUploadTask extends AsyncTask<String, String, String> {
  private static final String TAG = "SyncWrongTask";

  public static final Companion Companion = new Companion();

  public static final class Companion  {


      private Companion() {
      }

      public final void execute() {
          // A fresh task is created on each call, because an AsyncTask instance can only be
          // executed once.
          new SafePlanUploadTask().executeOnExecutor(ExecutorHolder.getExecutor(), null, null, null);
      }


  }

  static public final String getTag() {
        return TAG;
    }

    static public final void startUploadTask() {
        Companion.execute();
    }


    /**
     * flatMap does not keep the plans' order. The first failed upload ends the chain, so the
     * success consumer is not called, although plans uploaded before the failure stay marked.
     */
    @Override
    @SuppressLint("CheckResult")
    protected String doInBackground(String... strings) {
        Logger.log(getTag(), "正在执行上传离线安全计划");
      // Load the pending plans, upload them one by one and mark each one as uploaded
      Observable.fromCallable(PlanListLoader.INSTANCE)
          .flatMap(PlanFlattener.INSTANCE)
          .flatMap(PlanUploadFunction.INSTANCE)
          .toList()
          .toObservable()
          .subscribe(UploadSuccessConsumer.INSTANCE, UploadErrorConsumer.INSTANCE);
        return "";

    }


}
