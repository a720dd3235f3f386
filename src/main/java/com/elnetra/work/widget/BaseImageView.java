/*
 * Fresco view whose load methods all go through toUri and then setImageURI, so every variant here
 * behaves the same way.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 图片控件：网络地址、本地路径（以 / 开头）和其他 Uri 都由 Fresco 加载，空地址清空图片。
 */
public class BaseImageView extends SimpleDraweeView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    static Uri toUri(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new java.io.File(path));
        }
        return Uri.parse(path);
    }

    public void loadImage(String url) {
        setImageURI(toUri(url));
    }

    /**
     * 按用户 id 加载头像（编辑状态下的人员行）。
     */
    public void loadImage(int userId) {
        // The id becomes its decimal text, e.g. 42 becomes "42". toUri parses that with no scheme,
        // because it has no leading "/".
        loadImage(String.valueOf(userId));
    }

    /**
     * 本地图片（选择、拍摄的照片）或网络图片。
     */
    public void loadPic(String path) {
        loadImage(path);
    }

    public void loadImagePic(String path) {
        loadImage(path);
    }

    public void loadImagePicMine(String path) {
        loadImage(path);
    }

    /**
     * 签名图片。
     */
    public void loadImageSign(String url) {
        loadImage(url);
    }

    public void loadImageSignV3(String url) {
        loadImageSign(url);
    }

    /**
     * 用户头像。
     */
    public void loadUserCard(String url) {
        loadImage(url);
    }

    public void loadUserCardNo(String url) {
        loadImage(url);
    }

    public void loadUserCardMax(String url) {
        loadImage(url);
    }
}
