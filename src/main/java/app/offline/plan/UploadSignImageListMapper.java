package app.offline.plan;

import com.elnetra.work.data.bean.UploadSignImageBean;

import g.a.d_2;
import g.a.u.e_2;

import h.z.d.i_2;

import java.util.List;

final class UploadSignImageListMapper<T, R> implements e_2 {
    public static final UploadSignImageListMapper INSTANCE = new UploadSignImageListMapper();

    public final d_2<UploadSignImageBean> apply(List<UploadSignImageBean> it) {
        i_2.d(it, "it");
        return d_2.y(it);
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
