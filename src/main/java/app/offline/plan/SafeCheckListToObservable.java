/*
 * Turns the loaded list of offline checks into a stream of single checks so OfflineCheckPipeline
 * can handle each one. An empty list emits nothing, and the outer toList then yields an empty
 * list.
 */
package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class SafeCheckListToObservable<T, R> implements Function {
    public static final SafeCheckListToObservable INSTANCE = new SafeCheckListToObservable();

    public final Flowable<SafeCheckRequest> apply(List<SafeCheckRequest> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Flowable.fromIterable(it);
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
