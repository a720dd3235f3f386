package app.offline.plan;

import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.util.upload.UploadUtil;

import g.a.d_2;
import g.a.u.e_2;

import h.z.d.i_2;

final class ARecordUploader<T, R> implements e_2 {
    public static final ARecordUploader INSTANCE = new ARecordUploader();

    public final d_2<SafeCheckRequest.ARecordsBean> apply(SafeCheckRequest.ARecordsBean list) {
        i_2.d(list, "list");
        return UploadUtil.uploadListV3(list.getPic())
                .v(UploadSignImageListMapper.INSTANCE)
                .B(UploadSignImageNameExtractor.INSTANCE)
                .Q()
                .g()
                .B(new PicListAttacher<>(list));
    }

    @Override
    public Object apply(Object value) {
        return apply((SafeCheckRequest.ARecordsBean) value);
    }
}
