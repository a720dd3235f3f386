package app.offline.plan;

import com.elnetra.work.util.Logger;

import g.a.u.d_2;

final class LogErrorConsumer<T> implements d_2<Throwable> {
    public final static LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void a(Throwable e) {
        Logger.log(SyncWrongTask.getTag(), "正在执行上传离线检查上传失败");
    }
}
