package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;

import g.a.d_2;
import g.a.u.e_2;

import h.z.d.i_2;

import java.util.List;

final class SafeCheckListToObservable<T, R> implements e_2 {
    public static final SafeCheckListToObservable INSTANCE = new SafeCheckListToObservable();

    public final d_2<SafeCheckRequest> apply(List<SafeCheckRequest> it) {
        i_2.d(it, "it");
        return d_2.y(it);
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
