/*
 * Dialog that shares a ShareData to QQ or WeChat. newInstance stores the data in the arguments
 * under "SHARE_DATA", and BindKeyParser fills shareData from them in onViewCreated. Tapping a
 * target dismisses the dialog and sends the data through ShareAction, either as a web link card or
 * as an image. The share library reports results back to this fragment as the listener, which
 * shows a toast on success or cancel.
 */
package com.elnetra.work.ui.print

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.salmontech.elnetra.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.elnetra.work.app.FragmentArgsBuilder
import com.elnetra.work.data.ShareData
import com.elnetra.work.ui.base.TouchDismissDialog
import com.elnetra.work.util.ToastUtil
import com.elnetra.work.util.parse.BindKey
import com.elnetra.work.util.parse.BindKeyParser
import app.common.ViewIds

class ShareDialogFragment : DialogFragment(), UMShareListener {

    /**
     * The key must match the one put in newInstance; the field is unset until BindKeyParser runs.
     */
    @BindKey("SHARE_DATA")
    private lateinit var shareData: ShareData

    companion object {

        fun newInstance(shareDate: ShareData): ShareDialogFragment {
            // The builder returns a general fragment type, so the result is cast back.
            return FragmentArgsBuilder.Builder.of(ShareDialogFragment::class.java)
                    .run {
                        setFragment(ShareDialogFragment::class.java)
                        put("SHARE_DATA", shareDate)
                        build()
                    } as ShareDialogFragment
        }

        fun show(fragmentManager: FragmentManager, shareData: ShareData) {
            // The argument key is also used as the fragment tag.
            newInstance(shareData).show(fragmentManager, "SHARE_DATA")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            TouchDismissDialog(activity!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any click handler reads shareData.
        BindKeyParser(this)
        // A tap on the root, outside the two targets, closes the dialog.
        view.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(ViewIds.lyShareQQ).setOnClickListener {
            performShare(activity!!, SHARE_MEDIA.QQ)
        }
        requireView().findViewById<LinearLayout>(ViewIds.lyShareWx).setOnClickListener {
            performShare(activity!!, SHARE_MEDIA.WEIXIN)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onStart and onError do nothing, so only success and cancel give feedback.
     */
    override fun onStart(media: SHARE_MEDIA?) {}

    override fun onResult(media: SHARE_MEDIA?) {
        ToastUtil.show("分享成功")
    }

    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
    }

    override fun onCancel(media: SHARE_MEDIA?) {
        ToastUtil.show("分享取消")
    }

    private fun performShare(activity: Activity, share_media: SHARE_MEDIA) {
        // Dismissal happens first; the share is sent with the activity passed in, not through this
        // fragment's view.
        dismiss()
        val action: ShareAction
        // Without a bitmap a web card is sent with the link, title, summary and the share_icon
        // thumbnail.
        if (shareData.shareBitmap == null) {
            val web = UMWeb(shareData.linkurl)
            web.setTitle(shareData.title)
            web.setDescription(shareData.summary)
            web.setThumb(UMImage(activity, R.drawable.share_icon))
            action = ShareAction(activity).setPlatform(share_media).withMedia(web)
        } else {
            val image = UMImage(activity, shareData.shareBitmap!!)
            image.setThumb(UMImage(activity, R.drawable.share_icon))
            image.compressStyle = UMImage.CompressStyle.QUALITY// 质量压缩
            // The image is sent with empty text and quality compression.
            action = ShareAction(activity).setPlatform(share_media).withText("").withMedia(image)
        }
        // Callbacks for this share come back to this fragment's listener methods.
        action.setCallback(this).share()
    }
}
