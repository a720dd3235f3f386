/*
 * Error handler for the offline check upload chain in SyncWrongTask. It logs the throwable under
 * that task's tag and does nothing else.
 */
package app.offline.plan;

import com.elnetra.work.util.Logger;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public final static LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Throwable e) {
        Logger.log(SyncWrongTask.getTag(), "正在执行上传离线检查上传失败: " + e);
    }
}
