/*
 * Starts ImagePickerActivity for a result, choosing pictures from the gallery or the camera. Two
 * routes exist: the shared singleton keeps a max count between calls and starts a fresh Builder
 * with it, while builder() gives a one-off Builder whose options all travel as intent extras. The
 * picked local paths come back under EXTRA_RESULT.
 */
package com.elnetra.work.ui.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 选择图片：相册（可多选）或拍照。选中的图片以本地路径列表放在结果的 "select_result" 里返回。
 */
public final class ImagePicker {
    /**
     * Callers read the result paths with this key, e.g. FeedbackAddForm reads "select_result".
     */
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTI_SELECT = "multi_select";

    /**
     * Single shared instance; its settings are kept for every later caller.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * Kept by the singleton, so a value set by one caller applies to later starts until changed
     * again.
     */
    private int maxCount = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 最多可选张数，-1 为不限。
     */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Same as setMaxCount.
     */
    public ImagePicker setLimit(int limit) {
        return setMaxCount(limit);
    }

    public void start(Fragment fragment, int requestCode) {
        // Camera stays off and multi-select on, the Builder defaults; only the max count is
        // carried over.
        builder().maxCount(maxCount).start(fragment, requestCode);
    }

    public void start(Activity activity, int requestCode) {
        builder().maxCount(maxCount).start(activity, requestCode);
    }

    public static final class Builder {
        private int maxCount = 9;
        private boolean camera;
        private boolean multiSelect = true;

        public Builder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setCamera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * Returns the same builder; options are already stored by the setters.
         */
        public Builder create() {
            return this;
        }

        /**
         * Packs max count, camera and multi-select into the extras ImagePickerActivity reads.
         */
        Intent intent(Context context) {
            return new Intent(context, ImagePickerActivity.class)
                    .putExtra(EXTRA_MAX_COUNT, maxCount)
                    .putExtra(EXTRA_CAMERA, camera)
                    .putExtra(EXTRA_MULTI_SELECT, multiSelect);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
        }

        /**
         * Same as start(Fragment, int).
         */
        public void startForResult(Fragment fragment, int requestCode) {
            start(fragment, requestCode);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }
}
