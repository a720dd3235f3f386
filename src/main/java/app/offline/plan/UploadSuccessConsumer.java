/*
 * Logs a success message under the upload task's tag when the upload chain completes.
 */
package app.offline.plan;

import com.elnetra.work.util.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

final class UploadSuccessConsumer implements Consumer<List<Boolean>> {
    public static final UploadSuccessConsumer INSTANCE = new UploadSuccessConsumer();

    UploadSuccessConsumer() {
    }

    @Override
    public final void accept(List<Boolean> list) {
        // Also runs with an empty list when nothing was pending.
        Logger.log(SafePlanUploadTask.getTag(), "离线安全计划上传成功");
    }
}
