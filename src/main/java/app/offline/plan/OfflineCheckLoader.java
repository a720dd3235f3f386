/*
 * Callable that Flowable.fromCallable runs at subscription. It loads every SafeCheckRequest row
 * that is not yet marked uploaded and belongs to the current DraftCache user id. When no rows
 * match, it returns an empty list, which leaves the rest of the chain with nothing to upload.
 */
package app.offline.plan;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.network.request.SafePlanCheckRequestAdapter;

import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;
import java.util.concurrent.Callable;

final class OfflineCheckLoader implements Callable<List<? extends SafeCheckRequest>> {
    public static final OfflineCheckLoader INSTANCE = new OfflineCheckLoader();

    @Override
    public final List<SafeCheckRequest> call() {
        Where query = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(SafeCheckRequest.class).where(SafePlanCheckRequestAdapter.isUploadProperty.eq(Boolean.FALSE));
        query.and(SafePlanCheckRequestAdapter.userIdProperty.eq(Integer.valueOf(DraftCache.getUserId())));
        return query.queryList();
    }
}
