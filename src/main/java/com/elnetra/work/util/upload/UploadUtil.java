/*
 * Wraps uploads as Flowables. V3 calls hand each path to SignImageUploader.uploadChunked. The
 * older calls read the whole file, Base64-encode it as one line, post it through UploadService
 * with the logged-in user id, and unwrap the reply with ResultUnwrapFunction. The list variants
 * use concatMap, so one upload finishes before the next starts, and results keep input order;
 * toList then emits a single list once every item is done. Reading and encoding run inside
 * fromCallable, so a missing or unreadable file arrives as onError on subscription rather than as
 * an exception at call time.
 */
package com.elnetra.work.util.upload;

import android.util.Base64;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.UploadData;
import com.elnetra.work.data.UploadWordJsonData;
import com.elnetra.work.data.bean.UploadSignImageBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.print.UploadService;
import io.reactivex.Flowable;

/**
 * 文件上传：V3 接口走 fileManage/UploadFileBlock，按块上传（SignImageUploader）。
 * 本地路径才上传；网络地址和已上传的文件名原样返回。
 */
public final class UploadUtil {

    /**
     * Holds only static methods, so no instances are made.
     */
    private UploadUtil() {
    }

    /**
     * 上传签名图片
     */
    public static Flowable<UploadSignImageBean> uploadSignPNGV3(String path) {
        return SignImageUploader.INSTANCE.uploadChunked(path, null);
    }

    /**
     * 依次上传一组图片，按原顺序返回结果
     */
    public static Flowable<List<UploadSignImageBean>> uploadListV3(List<String> paths) {
        // A null or empty list emits an empty ArrayList at once and makes no request.
        if (paths == null || paths.isEmpty()) {
            return Flowable.just(new java.util.ArrayList<>());
        }
        // A non-empty path that is not an existing regular file goes to FileBeanFallbackCallable
        // unchanged, for example a server file name loaded for editing. An existing file such as
        // "/sdcard/a.png", or a null or empty path, goes to uploadChunked.
        return Flowable.fromIterable(paths)
                // 不是本地文件的路径（修改时载入的已上传文件名）原样返回
                .concatMap(path -> path != null && !path.isEmpty() && !new File(path).isFile()
                        ? Flowable.fromCallable(new FileBeanFallbackCallable(path))
                        : SignImageUploader.INSTANCE.uploadChunked(path, null))
                .toList()
                .toFlowable();
    }

    /**
     * 旧接口（?action=UploadSignPic）：签名图片以 Base64 文本上传，返回 picname
     */
    public static Flowable<UploadData> uploadSignPNG(String path) {
        // The file is read only when the chain is subscribed; flatMap then makes one request with
        // the encoded text, and the Result wrapper is unwrapped to its data.
        return Flowable.fromCallable(() -> encode(path))
                .flatMap(picfile -> ApiClient.create(UploadService.class)
                        .uploadSignPic(UserSession.getLoginUserId(), picfile))
                .map(new ResultUnwrapFunction<>());
    }

    /**
     * 旧接口（?action=UploadPic）：上传一张图片
     */
    public static Flowable<UploadData> uploadJPG(String path) {
        return Flowable.fromCallable(() -> encode(path))
                .flatMap(picfile -> ApiClient.create(UploadService.class)
                        .uploadPic(UserSession.getLoginUserId(), picfile))
                .map(new ResultUnwrapFunction<>());
    }

    /**
     * 旧接口（?action=UploadWord）：依次上传文档，path 换成服务器返回的 picname，dataPath 为存放路径
     */
    public static Flowable<List<UploadWordJsonData>> uploadWordFile(List<UploadWordJsonData> list) {
        // There is no null or empty guard here; an empty list runs no requests and emits an empty
        // list. Each element is changed in place, so the emitted list holds the same objects that
        // were passed in.
        return Flowable.fromIterable(list)
                .concatMap(data -> Flowable.fromCallable(() -> encode(data.getPath()))
                        .flatMap(picfile -> ApiClient.create(UploadService.class)
                                .uploadWord(UserSession.getLoginUserId(), picfile))
                        .map(new ResultUnwrapFunction<>())
                        .map(word -> {
                            // The local path is replaced by the server's picname, so after success
                            // the object no longer points at the local file.
                            data.setPath(word.getPicname());
                            data.setDataPath(word.getDatapath());
                            return data;
                        }))
                .toList()
                .toFlowable();
    }

    /**
     * Loads the whole file into memory; NO_WRAP keeps the Base64 text on a single line with no
     * line breaks.
     */
    private static String encode(String path) throws Exception {
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }
}
