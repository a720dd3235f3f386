/*
 * Reads the plan requests still waiting for upload from the local database. They are read for the
 * user id that DraftCache returns. The upload task wraps this loader with fromCallable as the
 * first step of its chain.
 */
package app.offline.plan;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.network.request.SafePlanCheckRequest;
import com.elnetra.work.network.request.SafePlanCheckRequestAdapter;

import java.util.List;
import java.util.concurrent.Callable;

final class PlanListLoader implements Callable<List<? extends SafePlanCheckRequest>> {
    public static final PlanListLoader INSTANCE = new PlanListLoader();

    PlanListLoader() {
    }

    // Plans of the current user that have not been uploaded yet
    @Override
    public final List<SafePlanCheckRequest> call() {
        Where<SafePlanCheckRequest> query = SQLite.select().from(SafePlanCheckRequest.class).where(SafePlanCheckRequestAdapter.isUploadProperty.eq(false));
        // The user-id condition is added to query itself, so the list returned below matches both
        // conditions. An empty result simply means the chain has no plan to upload.
        query.and(SafePlanCheckRequestAdapter.userIdProperty.eq(Integer.valueOf(DraftCache.getUserId())));
        return query.queryList();
    }
}
