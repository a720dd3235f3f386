package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.util.Logger;

import app.network.client.ResultMapper;

import g.a.d_2;
import g.a.u.e_2;

import h.z.d.i_2;

final class OfflineCheckPipeline<T, R> implements e_2 {
    public static final OfflineCheckPipeline INSTANCE = new OfflineCheckPipeline();

    public final d_2<Boolean> apply(SafeCheckRequest offline) {
        i_2.d(offline, "offline");
        Logger.log(SyncWrongTask.getTag(), "正在执行上传离线检查11111111");
        return d_2.y(offline.getARecords())
                .v(ARecordUploader.INSTANCE)
                .Q()
                .g()
                .v(new OfflineSubmitter<>(offline))
                .B(new ResultMapper<>())
                .B(new UploadedFlagUpdater<>(offline));
    }

    @Override
    public Object apply(Object value) {
        return apply((SafeCheckRequest) value);
    }

}
