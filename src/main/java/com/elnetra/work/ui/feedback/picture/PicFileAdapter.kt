/*
 * Binds one FeedbackDetail.FilesBean per row into a FeedbackPicItemBinding. The item's url (null
 * taken as empty) goes through FileUrlBuilder's legacy upload url, and that result drives the
 * preview, the video overlay choice and the tap-to-open action. The constructor flag only decides
 * whether the delete button shows.
 */
package com.elnetra.work.ui.feedback.picture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.adapter.BaseViewHolder
import app.core.adapter.BindingItemDelegate
import app.ui.binding.FeedbackPicItemBinding
import com.elnetra.work.app.FileUrlBuilder
import com.elnetra.work.data.feedback.FeedbackDetail
import com.elnetra.work.util.FileOpener2
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.Util
import java.util.Locale

class PicFileAdapter(
    private val showDelete: Boolean = false
) : BindingItemDelegate<FeedbackDetail.FilesBean, FeedbackPicItemBinding>() {

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup, viewType: Int): FeedbackPicItemBinding {
        return FeedbackPicItemBinding.inflate(inflater, root, false)
    }

    override fun bindItem(vh: BaseViewHolder, bind: FeedbackPicItemBinding, data: FeedbackDetail.FilesBean) {
        // The preview, the mp4 check and the opened file all use this one built url, so they stay
        // in step.
        val url = FileUrlBuilder.instance.getLegacyUploadUrl(data.url ?: "")
        bind.itemPic.loadPic(url)
        // Lowercasing with Locale.ROOT makes "MP4" and "mp4" both match. Any other suffix, or
        // none, hides both video overlays.
        when (Util.extractFileSuffix(url).lowercase(Locale.ROOT)) {
            "mp4" -> {
                UiHelper.setVisible(bind.ivVideoBg)
                UiHelper.setVisible(bind.ivVideo)
            }
            else -> {
                UiHelper.setGone(bind.ivVideoBg)
                UiHelper.setGone(bind.ivVideo)
            }
        }
        // Taps open the built url, not the raw stored path, so the file shown is the file opened.
        bind.itemPic.setOnClickListener {
            FileOpener2.openPath(it.context, url)
        }
        bind.itemPicDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
    }

}
