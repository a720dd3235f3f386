/*
 * Maps one upload response onto the image that was uploaded: the image's path is overwritten with
 * the server's picname, and the same QualityImgData instance is returned. Because the object is
 * changed in place, one setter is built per image.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import com.elnetra.work.data.QualityImgData;
import com.elnetra.work.data.UploadData;

import io.reactivex.functions.Function;

public final class ImagePathSetter implements Function<UploadData, QualityImgData> {
    public final QualityImgData img;

    public ImagePathSetter(QualityImgData qualityImgData) {
        this.img = qualityImgData;
    }

    @Override
    public final QualityImgData apply(UploadData t) throws Exception {
        UploadData it = (UploadData) t;
        QualityImgData qualityImgData = this.img;
        qualityImgData.setPath(it.getPicname());
        return qualityImgData;
    }
}
