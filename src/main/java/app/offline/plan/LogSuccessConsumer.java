package app.offline.plan;

import com.elnetra.work.util.Logger;

import g.a.u.d_2;

import java.util.List;

final class LogSuccessConsumer<T> implements d_2<List<Boolean>> {
    public final static LogSuccessConsumer INSTANCE = new LogSuccessConsumer();

    @Override
    public final void a(List<Boolean> it) {
        Logger.log(SyncWrongTask.getTag(), "正在执行上传离线检查上传成功");
    }
}
