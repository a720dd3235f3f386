/*
 * Success handler for SyncWrongTask's chain. It logs under the task's tag without looking at the
 * per-request results, so an empty list also counts as success.
 */
package app.offline.plan;

import com.elnetra.work.util.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

final class LogSuccessConsumer<T> implements Consumer<List<Boolean>> {
    public final static LogSuccessConsumer INSTANCE = new LogSuccessConsumer();

    @Override
    public final void accept(List<Boolean> it) {
        Logger.log(SyncWrongTask.getTag(), "正在执行上传离线检查上传成功");
    }
}
