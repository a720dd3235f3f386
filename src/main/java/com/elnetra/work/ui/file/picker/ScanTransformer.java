package com.elnetra.work.ui.file.picker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

class ScanTransformer<Upstream, Downstream>
        implements FlowableTransformer<List<FileFolder<FileEvent>>, List<FileFolder<FileEvent>>> {

    final List<String> mimeTypeList;

    ScanTransformer(List<String> mimeTypeList) {
        this.mimeTypeList = mimeTypeList;
    }

    /**
     * Puts the folders found in the chat apps' download directories at the front
     * of each upstream list.
     *
     * @param files the upstream to transform
     * @return the transformed source
     */
    @Override
    public final Flowable<List<FileFolder<FileEvent>>> apply(
            Flowable<List<FileFolder<FileEvent>>> files) {
        // The directories are scanned once, when the transformer is applied, and not again for
        // each emitted list. Every emission gets the same folder objects.
        final List<FileFolder<FileEvent>> folders = new ArrayList<>();

        // Each call prepends, so the final order is the "tim" folder, then "qq", then "wx", with
        // empty or missing directories left out.
        FileScanner.INSTANCE.collectFiles("微信文件", "wx",
                "/Android/Data/com.tencent.mm/MicroMsg/Download",
                mimeTypeList, folders);


        FileScanner.INSTANCE.collectFiles("QQ文件", "qq",
                "/Android/Data/com.tencent.mobileqq/Tencent/QQfile_recv",
                mimeTypeList, folders);

        FileScanner.INSTANCE.collectFiles("TIM文件", "tim",
                "/Android/Data/com.tencent.tim/Tencent/QQfile_recv",
                mimeTypeList, folders);

        // The scanned folders go before whatever folders each upstream list already holds.
        return files.map(new PrependFunction<List<FileFolder<FileEvent>>, List<FileFolder<FileEvent>>>(folders));
    }
}
