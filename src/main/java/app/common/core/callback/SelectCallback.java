package app.common.core.callback;

/**
 * 文件选择页的宿主标记：选中的文件由选择页直接回传（NormalFileEvent）或上传（FileUploadEvent）。
 */
public interface SelectCallback {
}
