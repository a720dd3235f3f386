package app.offline.plan;

import com.elnetra.work.data.bean.UploadSignImageBean;

import g.a.u.e_2;

import h.z.d.i_2;

final class UploadSignImageNameExtractor<T, R> implements e_2 {
    public static final UploadSignImageNameExtractor INSTANCE = new UploadSignImageNameExtractor();

    public final String apply(UploadSignImageBean it) {
        i_2.d(it, "it");
        String fileName = it.getFileName();
        if (fileName == null) {
            i_2.h();
            throw null;
        }

        return fileName;
    }

    @Override
    public Object apply(Object value) {
        return apply((UploadSignImageBean) value);
    }
}
