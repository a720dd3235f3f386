/*
 * Binds one plain string path per row. The string is loaded into the picture view, checked for an
 * mp4 suffix and opened on tap, with no url building step. The delete button edits the shared list
 * held by commonAdapter.
 */
package com.elnetra.work.ui.feedback.picture

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.adapter.BaseViewHolder
import app.core.adapter.BindingItemDelegate
import app.ui.binding.FeedbackPicItemBinding
import com.elnetra.work.util.FileOpener2
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.Util
import java.util.Locale

class PicStringAdapter :
    BindingItemDelegate<String, FeedbackPicItemBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup,
        viewType: Int
    ): FeedbackPicItemBinding {
        return FeedbackPicItemBinding.inflate(inflater, root, false)
    }

    override fun bindItem(
        vh: BaseViewHolder,
        bind: FeedbackPicItemBinding,
        data: String
    ) {
        bind.itemPic.loadPic(data)
        // Only ivVideo is toggled here; ivVideoBg keeps whatever state the layout gives it.
        when (Util.extractFileSuffix(data).lowercase(Locale.ROOT)) {
            "mp4" -> {
                UiHelper.setVisible(bind.ivVideo)
            }
            else -> {
                UiHelper.setGone(bind.ivVideo)
            }
        }
        bind.itemPic.setOnClickListener {
            FileOpener2.openPath(it.context, data)
        }
        // The data is removed before the removal is reported, so the adapter's item count already
        // matches when it is told that position is gone.
        bind.itemPicDelete.setOnClickListener {
            commonAdapter.data.removeAt(vh.realPosition)
            commonAdapter.notifyItemRemoved(vh.realPosition)
        }
    }
}
