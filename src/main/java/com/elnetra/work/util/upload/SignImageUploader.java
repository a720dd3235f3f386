/*
 * Uploads a signature image file and returns a Flowable of the resulting UploadSignImageBean. Each
 * entry point first sorts the path. An empty path yields an empty bean, and a path that starts
 * with http or has no slash yields a bean that only names the path. Any other path is read from
 * disk and sent. uploadSingle sends the whole file in one request. uploadChunked and
 * uploadChunkedWithUnit split the file into 512000-byte pieces and send them one after another
 * over a shared parameter map that carries the returned fileId forward, then emit the reply to the
 * first piece. The file is read when the method is called, not when the Flowable is subscribed.
 */
package com.elnetra.work.util.upload;

import androidx.collection.ArrayMap;

import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.util.FileUtil;
import com.elnetra.work.util.StringUtil;

import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.FileShareApi;
import app.network.api.SafetyApi;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 签名照片上传
 */
public final class SignImageUploader {
    /**
     * The methods keep no fields, so this one shared instance can serve all callers.
     */
    public static final SignImageUploader INSTANCE = new SignImageUploader();

    private SignImageUploader() {
    }

    // Default-argument bridge: bit 2 of the mask means the type argument was omitted
    public static Flowable uploadSingleDefault$default(SignImageUploader signImageUploader, String filePath,
            Integer type, int mask, Object marker) {
        // Example: a call passing mask 2 drops whatever type was given, so the upload runs with a
        // null type and sends no fileCategory; marker is never read.
        if ((mask & 2) != 0) {
            type = null;
        }
        return signImageUploader.uploadSingle(filePath, type);
    }

    /*
     * 描述：
     * 上传单个文件
     * */
    public final Flowable<UploadSignImageBean> uploadSingle(String filePath, Integer type) {
        // Only the last branch sends a request, and there the whole file is already in memory
        // before the Flowable is returned.
        Flowable<UploadSignImageBean> flowable;
        if (StringUtil.isEmpty(filePath)) {
            flowable = Flowable.fromCallable(EmptyBeanDefaultCallable.INSTANCE);
        } else if (filePath.startsWith("http")
                || !filePath.contains("/")) {
            // Applies to a path such as one beginning with http, or a bare name like sign.png with
            // no slash: the bean is built on subscription and no request is made.
            flowable = Flowable.fromCallable(new FileBeanCallable(filePath));
        } else {
            File file = new File(filePath);
            ArrayMap params = new ArrayMap();
            if (type != null) {
                // fileCategory is sent only when a type is given; a null type leaves the key out
                // entirely.
                params.put("fileCategory", type.intValue());
            }
            params.put("fileName", FileUtil.getFileName(filePath));
            // If reading fails, the returned Flowable emits the error and no request is sent.
            try {
                params.put("fileData", readFileBytes(filePath));
            } catch (Exception e) {
                return Flowable.error(e);
            }
            params.put("fileId", "");
            // totalSize is the file length in bytes, e.g. 1200000 for a 1200000-byte file, not a
            // block count.
            params.put("totalSize", Long.valueOf(file.length()));
            flowable = ApiFactory.create(SafetyApi.class).uploadFileBlock(params).map(new
                    ResultMapper());
        }
        return flowable;
    }

    /**
     * Works like uploadChunked but is static. It posts to FileShareApi.uploadFile, adds sUnit and
     * sPath, and sends no fileCategory. If opening or reading the file fails, for example because
     * the file is missing, the exception is thrown from this call unchecked instead of being
     * delivered as a Flowable error.
     */
    public static Flowable<UploadSignImageBean> uploadChunkedWithUnit(String sUnit, String
            sPath, String filePath) {
        try {
            Flowable<UploadSignImageBean> flowable;
            if (StringUtil.isEmpty(filePath)) {
                flowable = Flowable.fromCallable(EmptyBeanCallable.INSTANCE);
            } else if (filePath.startsWith("http")
                    || !filePath.contains("/")) {
                // Same result as FileBeanCallable: an empty id and the path as the file name, with
                // no request.
                flowable = Flowable.fromCallable(new Callable() {
                    @Override
                    public final UploadSignImageBean call() {
                        UploadSignImageBean bean = new UploadSignImageBean();
                        bean.setId("");
                        bean.setFileName(filePath);
                        return bean;

                    }
                });
            } else {
                File file = new File(filePath);
                // Block count plus one, e.g. 1200000 bytes gives 2 + 1 = 3. It only decides when
                // the loop stops after end of file; the totalSize sent in params stays the byte
                // length.
                long totalSize = file.length() / 512000L + 1L;
                List mR = new ArrayList();
                FileInputStream inputStream = new FileInputStream(filePath);
                byte[] buffer = new byte[512000];
                long index = 0L;
                // Read the file in chunks of 512000 bytes
                if (0L <= totalSize) {
                    while (true) {
                        int readLength = inputStream.read(buffer);
                        if (-1 != readLength) {
                            ByteArrayOutputStream byteOutArray = new ByteArrayOutputStream();
                            // index stays 0 while reads still return data, so each chunk is copied
                            // from the start of the buffer with exactly readLength bytes, e.g.
                            // 512000, 512000 and 176000 for a 1200000-byte file.
                            byteOutArray.write(buffer, (int) (512000 * index), readLength);
                            byteOutArray.close();
                            byte[] fileChunk = byteOutArray.toByteArray();
                            mR.add(fileChunk);
                            continue;
                        }
                        // Reached only at end of file. read keeps returning -1 while index counts
                        // up to totalSize, e.g. three more passes when totalSize is 3, and then
                        // the loop ends.
                        if (index == totalSize) {
                            break;
                        }
                        index++;
                    }
                }
                inputStream.close();
                // Every chunk request shares this one map and it changes between requests, so the
                // chunks must go out one at a time.
                final ArrayMap params = new ArrayMap();
                params.put("fileName", FileUtil.getFileName(filePath));
                params.put("fileId", "");
                params.put("sUnit", sUnit);
                params.put("sPath", sPath);
                params.put("totalSize", Long.valueOf(file.length()));
                // concatMap finishes each chunk's request before starting the next. toList waits
                // for all replies and FirstBeanMapper keeps the first one, so a failed chunk fails
                // the whole Flowable.
                flowable = Flowable.fromIterable(mR).concatMap(new Function<byte[], Flowable<UploadSignImageBean>>() {
                    @Override
                    public Flowable<UploadSignImageBean> apply(byte[] bytes) {
                        try {
                            // fileData is overwritten with the current chunk just before that
                            // chunk's request is built.
                            params.put("fileData", bytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return ApiFactory.create(FileShareApi.class).uploadFile(params)
                                .map(new ResultMapper<UploadSignImageBean>())
                                .map(new Function<UploadSignImageBean, UploadSignImageBean>() {
                                    @Override
                                    public final UploadSignImageBean apply(UploadSignImageBean
                                            uploadSignImageBean) {
                                        // The next chunk's request picks up this id from the
                                        // shared map.
                                        params.put("fileId", uploadSignImageBean.getId());
                                        return uploadSignImageBean;
                                    }
                                });
                    }
                }).toList().map(FirstBeanMapper.INSTANCE).toFlowable();
            }
            return flowable;
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns, so this throw is never reached; it only lets the
            // method end without a return value.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Chunked upload through SafetyApi.uploadFileBlock. FileDataUploadMapper sends each piece and
     * FirstBeanFallbackMapper keeps the first reply. Unlike uploadSingle, a file that cannot be
     * opened makes this method throw instead of returning an error Flowable.
     */
    public final Flowable<UploadSignImageBean> uploadChunked(String filePath, Integer type) {
        try {
            Flowable<UploadSignImageBean> flowable;
            if (StringUtil.isEmpty(filePath)) {
                flowable = Flowable.fromCallable(EmptyBeanFallbackCallable.INSTANCE);
            } else if (filePath.startsWith("http")
                    || !filePath.contains("/")) {
                flowable = Flowable.fromCallable(new FileBeanFallbackCallable(filePath));
            } else {
                File file = new File(filePath);
                // Same count as in uploadChunkedWithUnit, e.g. a 300000-byte file gives 0 + 1 = 1,
                // so one chunk is read and sent.
                long totalSize = file.length() / 512000L + 1L;
                List mR = new ArrayList();
                FileInputStream inputStream = new FileInputStream(filePath);
                byte[] buffer = new byte[512000];
                long index = 0L;
                // Read the file in chunks of 512000 bytes
                if (0L <= totalSize) {
                    while (true) {
                        int readLength = inputStream.read(buffer);
                        if (-1 != readLength) {
                            ByteArrayOutputStream byteOutArray = new ByteArrayOutputStream();
                            byteOutArray.write(buffer, (int) (512000 * index), readLength);
                            byteOutArray.close();
                            byte[] fileChunk = byteOutArray.toByteArray();
                            mR.add(fileChunk);
                            continue;
                        }
                        if (index == totalSize) {
                            break;
                        }
                        index++;
                    }
                }
                inputStream.close();
                ArrayMap params = new ArrayMap();
                if (type != null) {
                    params.put("fileCategory", type.intValue());
                }
                params.put("fileName", FileUtil.getFileName(filePath));
                params.put("fileId", "");
                params.put("totalSize", Long.valueOf(file.length()));
                // FileDataUploadMapper receives this same map, so the fileId it stores after each
                // reply reaches the next chunk.
                flowable = Flowable.fromIterable(mR).concatMap(new FileDataUploadMapper(params)).toList()
                        .map(FirstBeanFallbackMapper.INSTANCE).toFlowable();
            }
            return flowable;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte steps and appends only the bytes each read
     * returned, so a short last read adds no leftover buffer content. Failures propagate to
     * uploadSingle, which turns them into Flowable.error.
     */
    private final byte[] readFileBytes(String filePath) throws Exception {
        FileInputStream inStream = new FileInputStream(filePath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        do {
            len = inStream.read(buffer);
            if (-1 != len) {
                outStream.write(buffer, 0, len);
            }
        } while (-1 != len);
        outStream.close();
        inStream.close();
        byte[] data = outStream.toByteArray();
        return data;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is not checked at run
        // time and the original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
