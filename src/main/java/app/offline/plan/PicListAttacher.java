package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;

import g.a.u.e_2;

import h.z.d.i_2;

import java.util.List;

final class PicListAttacher<T, R> implements e_2 {
    final SafeCheckRequest.ARecordsBean bean;

    PicListAttacher(SafeCheckRequest.ARecordsBean bean) {
        this.bean = bean;
    }

    public final SafeCheckRequest.ARecordsBean apply(List<String> it) {
        i_2.d(it, "it");
        bean.setPic(it);
        return bean;
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
