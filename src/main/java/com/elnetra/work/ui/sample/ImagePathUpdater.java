/*
 * Maps the result of an image upload back onto the QualityImgData it was built for: apply writes
 * the upload's picname into that entity's path and returns the same entity, not a new one.
 */
package com.elnetra.work.ui.sample;

import com.elnetra.work.data.QualityImgData;
import com.elnetra.work.data.UploadData;

import io.reactivex.functions.Function;

public final class ImagePathUpdater implements Function<UploadData, QualityImgData> {
    public final QualityImgData entity;

    public ImagePathUpdater(QualityImgData qualityImgData) {
        this.entity = qualityImgData;
    }

    @Override
    public final QualityImgData apply(UploadData it) throws Exception {
        QualityImgData qualityImgData = this.entity;
        String picname = it.getPicname();
        qualityImgData.setPath(picname);
        return this.entity;
    }
}
