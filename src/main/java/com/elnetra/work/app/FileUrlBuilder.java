/*
 * Turns server file paths into absolute URLs. join returns paths that start with http unchanged;
 * otherwise it passes the base through BackendSetting and appends the path without its leading
 * slash. The COS, image and upload-PDF getters share the COS base, and the legacy getter uses its
 * own base.
 */
package com.elnetra.work.app;

import app.network.client.BackendSetting;

/**
 * 由服务器返回的文件路径拼出可下载的地址。
 */
public final class FileUrlBuilder {
    public static final FileUrlBuilder INSTANCE = new FileUrlBuilder();
    /**
     * A second name for the same singleton.
     */
    public static final FileUrlBuilder instance = INSTANCE;

    /**
     * 腾讯云 COS 存储桶（与 TokenToCosMapper 上传用的同一个）
     */
    private static final String COS_URL = "https://ursf-YOUR_APPID.cos.ap-shanghai.myqcloud.com/";
    /**
     * 旧上传接口（fileManage/UploadFileBlock）的文件地址
     */
    private static final String LEGACY_URL = "http://files.example/";

    private FileUrlBuilder() {
    }

    public String getCosUrl(String path) {
        return join(COS_URL, path);
    }

    public String getCosImageUrl(String path) {
        return getCosUrl(path);
    }

    /**
     * 服务器生成的报销单 PDF（reimbManage 打印后生成）
     */
    public String getReimbursePdfUrl(String reimbId) {
        // This bypasses join: the reimbId is appended with .pdf and no slash handling, so an id of
        // 42 ends in Reimburse/42.pdf.
        return BackendSetting.url("http://www.refund.example/Reimburse/") + reimbId + ".pdf";
    }

    /**
     * 上传到 COS 的 PDF（电子发票）
     */
    public String getUploadPdfUrl(String key) {
        return getCosUrl(key);
    }

    public String getLegacyUploadUrl(String path) {
        return join(LEGACY_URL, path);
    }

    /**
     * 已是完整地址的原样返回
     */
    private static String join(String base, String path) {
        // A null path becomes empty, so only the base is returned.
        if (path == null) {
            path = "";
        }
        // This also matches https, and any such path skips both the base and the backend override.
        if (path.startsWith("http")) {
            return path;
        }
        // A path of /a/b.jpg becomes a/b.jpg after the base. The base keeps its trailing slash
        // with or without the override, because BackendSetting keeps the path "/", so exactly one
        // slash separates base and path.
        return BackendSetting.url(base) + (path.startsWith("/") ? path.substring(1) : path);
    }
}
