/*
 * Turns a loaded list of pending plan requests into a stream that emits them one at a time, so the
 * upload chain can handle each plan separately.
 */
package app.offline.plan;

import com.elnetra.work.network.request.SafePlanCheckRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

final class PlanFlattener implements Function<List<? extends SafePlanCheckRequest>, Observable<? extends SafePlanCheckRequest>> {
    public static final PlanFlattener INSTANCE = new PlanFlattener();

    PlanFlattener() {
    }

    @Override
    public final Observable<? extends SafePlanCheckRequest> apply(List<? extends SafePlanCheckRequest> it) {
        return Observable.fromIterable(it);
    }
}
