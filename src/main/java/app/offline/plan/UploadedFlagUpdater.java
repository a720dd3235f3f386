package app.offline.plan;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.network.request.SafeCheckRequest;

import g.a.u.e_2;

import h.z.d.i_2;

final class UploadedFlagUpdater<T, R> implements e_2<T, R> {
    final SafeCheckRequest request;

    UploadedFlagUpdater(SafeCheckRequest request) {
        this.request = request;
    }

    public final boolean markUploaded(String it) {
        i_2.d(it, "it");
        this.request.setUpload(true);
        SafeCheckRequest request = this.request;
        e.m.a.a.g.l.i_2 writableDatabase = FlowManager.o(SafeCheckRequest.class);
        i_2.c(writableDatabase, "writableDatabaseForTable<T>()");
        return FlowManager.h(SafeCheckRequest.class).update(request, writableDatabase);
    }

    @Override
    public Object apply(Object value) {
        return this.markUploaded((String) value);
    }
}
