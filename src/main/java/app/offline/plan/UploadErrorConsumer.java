/*
 * Logs a failure message under the upload task's tag when the plan upload chain ends with an
 * error. The throwable itself is not logged.
 */
package app.offline.plan;

import com.elnetra.work.util.Logger;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer<Throwable> {
    public static final UploadErrorConsumer INSTANCE = new UploadErrorConsumer();

    UploadErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        Logger.log(SafePlanUploadTask.getTag(), "离线安全计划上传失败");
    }


}
