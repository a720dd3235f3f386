/*
 * The three text fields are serialized with the object, while the bitmap is not.
 */
package com.elnetra.work.data

import android.graphics.Bitmap
import java.io.Serializable

/**
 * 分享的内容：链接、标题、摘要，或一张图片
 */
class ShareData : Serializable {
    var linkurl: String? = null
    var title: String? = null
    var summary: String? = null
    /**
     * Java serialization skips this field, so a deserialized copy always has shareBitmap null.
     */
    @Transient
    var shareBitmap: Bitmap? = null
}
