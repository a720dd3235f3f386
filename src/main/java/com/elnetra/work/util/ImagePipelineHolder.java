/*
 * Lazily builds one Fresco image pipeline configuration that fetches over OkHttp, and stores it in
 * a static field so later calls reuse it. initImagePipeline creates the OkHttp-backed builder and
 * hands it to configureImagePipeline. That method adds a bitmap memory cache sized to a fifth of
 * the maximum heap and a 300 MB disk cache in a fixed directory. getImagePipeline only delegates
 * to initImagePipeline.
 */
package com.elnetra.work.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.elnetra.work.app.CachePaths;

import java.io.File;

import okhttp3.OkHttpClient;

public class ImagePipelineHolder {
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * For example, a 256 MB heap limit gives about 51 MB, which is used both as the total cache
     * size and as the eviction queue size.
     */
    private static final int cacheSize = maxMemory / 5;

    private static void configureImagePipeline(ImagePipelineConfig.Builder builder, Context context) {
        MemoryCacheParams imagePoolParams = new MemoryCacheParams(
                cacheSize,
                Integer.MAX_VALUE,
                cacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        builder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(imagePoolParams));

        DiskCacheConfig.Builder mainDiskCacheConfig = DiskCacheConfig.newBuilder(context);
        mainDiskCacheConfig.setBaseDirectoryPath(getImageCacheDir(context));
        mainDiskCacheConfig.setBaseDirectoryName("imagepipeline_cache");
        // 300 MB
        mainDiskCacheConfig.setMaxCacheSize(314572800L);

        builder.setMainDiskCacheConfig(mainDiskCacheConfig.build());
    }

    private static File getImageCacheDir(Context context) {
        return new File(CachePaths.imageDir);
    }

    private static ImagePipelineConfig imagePipeline = null;

    public static ImagePipelineConfig getImagePipeline(Context context) {
        return initImagePipeline(context);
    }

    public static ImagePipelineConfig initImagePipeline(Context context) {
        // Only the first call builds the config. Later calls return the stored one and ignore
        // their context argument.
        if (imagePipeline == null) {
            ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient());
            configureImagePipeline(builder, context);
            builder.setDownsampleEnabled(true);
            builder.setBitmapsConfig(Bitmap.Config.ARGB_8888);
            imagePipeline = builder.build();
        }
        return imagePipeline;
    }
}
