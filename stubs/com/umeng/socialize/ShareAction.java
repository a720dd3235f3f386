// Stand-in for Umeng share (com.umeng.umsdk:share-core, not on Maven Central): hands the link or image to Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text = "";
    private UMWeb web;
    private UMImage image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (image != null && image.asBitmap() != null) {
                String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.asBitmap(), "share", text);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            } else {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, web != null ? web.toText() : text);
            }
            // This opens Android's share sheet, titled with the platform's name, instead of
            // sending straight to QQ or WeChat as Umeng does. onResult fires once the sheet opens,
            // and onCancel is never called.
            activity.startActivity(Intent.createChooser(intent, platform.name()));
            if (callback != null) {
                callback.onResult(platform);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
