package app.offline.plan;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.network.request.SafePlanCheckRequestAdapter;

import e.m.a.a.f.f.s;

import java.util.List;
import java.util.concurrent.Callable;

final class OfflineCheckLoader implements Callable<List<? extends SafeCheckRequest>> {
    public static final OfflineCheckLoader INSTANCE = new OfflineCheckLoader();

    @Override
    public final List<SafeCheckRequest> call() {
        s query = e.m.a.a.f.f.o.c().b(SafeCheckRequest.class).x(SafePlanCheckRequestAdapter.isUploadProperty.d(Boolean.FALSE));
        query.v(SafePlanCheckRequestAdapter.userIdProperty.d(DraftCache.getUserId()));
        return query.t();
    }
}
