/*
 * Lets the user write a reply to a safety record, attach images, sign, and submit the reply.
 * initViews wires the views and the camera button that opens the image picker, and setupAdapter
 * binds the shared selectedImages list to a horizontal list that is hidden while the list is
 * empty. Picked paths come back through onActivityResult into addImages, which skips duplicates.
 * Submitting needs non-empty text and then opens a signature dialog, whose onSigned callback
 * uploads the signature, then the images, then posts the reply and finishes the activity on
 * success.
 */
package app.core.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.adapter.MultiTypeAdapter
import app.event.RetryEvent
import app.network.api.SafetyApi
import app.network.client.ApiFactory
import app.network.client.ResultMapper
import app.safecheck.detail.SafeCheckPicAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.salmontech.elnetra.R
import com.elnetra.work.data.bean.UploadSignImageBean
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.common.CommonFragmentActivity
import com.elnetra.work.ui.image.ImagePicker
import com.elnetra.work.ui.safe.dialogs.SignatureDialog
import com.elnetra.work.ui.safe.dialogs.SignedListener
import com.elnetra.work.util.RxSchedulers
import com.elnetra.work.util.StringUtils
import com.elnetra.work.util.parse.BindKey
import com.elnetra.work.util.upload.UploadUtil
import com.elnetra.work.widget.AdapterDataObserver
import io.reactivex.Flowable

class SafeReplyEditFragment : BaseFragment(), SignedListener,
    AdapterDataObserver.OnAdapterDataChangedListener {

    companion object {

        private const val KEY_EVENT_ID = "event_id"
        private const val PIC_API_SELECT_CODE = 10002
        private const val PIC_API_SELECT_COUNT = 12

        /**
         * Opens this fragment inside a CommonFragmentActivity and passes checkId under
         * KEY_EVENT_ID, the same key that mSafeEventId is bound to.
         */
        fun start(context: Context, checkId: String) {
            with(CommonFragmentActivity.newBuilder(context)) {
                setFragment(SafeReplyEditFragment::class.java)
                put(KEY_EVENT_ID, checkId)
                start()
            }
        }
    }

    // 记录id
    @BindKey(KEY_EVENT_ID)
    private lateinit var mSafeEventId: String

    private var contentEditText: EditText? = null

    // 图片列表
    private var imageList: RecyclerView? = null
    private var adapter: MultiTypeAdapter? = null

    /**
     * Local image paths chosen so far. The picker limit, the adapter and the reply upload all read
     * this one list, so every path in it is uploaded on submit.
     */
    private val selectedImages = arrayListOf<String>()

    override fun isBackEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.safe_reply_edit_fragment

    /**
     * After the base handling, asks for confirmation. Only the positive button finishes the
     * activity, and cancelling keeps the typed text.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        with(MaterialDialog.Builder(activity!!)) {
            title(R.string.dialog_tip)
            content(R.string.dialog_edit_exit_tip)
            positiveText(R.string.confirm)
            negativeText(R.string.cancel)
            onPositive { _, _ -> activity!!.finish() }
            onNegative { dialog, _ -> dialog.dismiss() }
            build()
        }.show()
    }

    override fun initViews() {
        setTitle("回复")
        val editTitle = findViewById(R.id.edit_title) as TextView
        contentEditText = findViewById(R.id.create_modify_content) as EditText
        val listTitle = findViewById(R.id.item_user_list_title) as TextView
        val listTip = findViewById(R.id.item_user_list_tip) as TextView
        val addImage = findViewById(R.id.item_user_add_img) as ImageView
        imageList = findViewById(R.id.check_examine_list) as RecyclerView
        val submitBtn = findViewById(R.id.submit) as TextView

        listTitle.run {
            setText(R.string.imaage_title)
        }
        editTitle.run {
            setText(R.string.description)
        }
        listTip.run {
            setText(R.string.select_photo_tip)
        }
        contentEditText!!.run {
            setHint(R.string.description_hint)
        }
        addImage.run {
            setImageResource(R.drawable.ic_cam)
            visibility = View.VISIBLE
            setOnClickListener {
                // Counts the remaining slots, so with 5 images chosen the picker allows 12 - 5 = 7
                // more.
                val count = PIC_API_SELECT_COUNT - selectedImages.size
                ImagePicker.builder()
                    .maxCount(count)
                    .start(this@SafeReplyEditFragment, PIC_API_SELECT_CODE)
            }
        }
        imageList!!.run {
            layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
        }
        submitBtn.setOnClickListener { showSignDialog() }
    }

    override fun setupAdapter() {
        val pictureAdapter = MultiTypeAdapter(selectedImages).apply {
            register(SafeCheckPicAdapter(true))
        }
        adapter = pictureAdapter
        imageList!!.adapter = pictureAdapter
        // The observer is given this fragment as its listener, so data changes reach onChanged.
        // The direct onChanged() call sets the first visibility, which hides the list while it is
        // empty.
        adapter!!.registerAdapterDataObserver(AdapterDataObserver(this))
        onChanged()
    }

    private fun showSignDialog() {
        // A blank description stops here with a toast, so the signature dialog opens only when
        // there is text.
        if (StringUtils.isEmpty(contentEditText!!.text.toString())) {
            showToast(getString(R.string.input_reply_content))
            return
        }
        SignatureDialog(activity!!, this).show()
    }

    /**
     * Receives the signature image path from the dialog. The params map is built first and filled
     * in as each upload step finishes.
     */
    override fun onSigned(imagePath: String) {
        val params = ArrayMap<String, Any>()
        params["sId"] = mSafeEventId
        params["sContent"] = contentEditText!!.text.toString()
        // 先上传签名，再上传所选图片，最后提交回复
        val source =
            UploadUtil.uploadSignPNGV3(imagePath)
                .flatMap { uploadData: UploadSignImageBean ->
                    params["sSignPic"] = uploadData.fileName ?: ""
                    // Runs only after the signature upload emits. A null file name is stored as
                    // "", and the image upload starts only then.
                    UploadUtil.uploadListV3(selectedImages)
                }
                .flatMap { Flowable.fromIterable(it) }
                .map { it.fileName }
                .toList()
                .toFlowable()
                .flatMap { picList: List<String> ->
                    params["aUploadPic"] = picList
                    // Reached after every image file name has been collected into one list, for
                    // example ["a", "b"], which becomes aUploadPic.
                    val safetyApi = ApiFactory.create(SafetyApi::class.java)
                    safetyApi.reply(params).map(ResultMapper())
                }
        // Shows a loading state through RxSchedulers and hands the subscription to addDispose. On
        // success it shows a toast, posts a RetryEvent and closes the activity.
        addDispose(source.compose(RxSchedulers.withLoading(activity!!, true))
            .subscribe({
                showToast(getString(R.string.reply_success))
                RetryEvent().post()
                activity!!.finish()
            }) {
            })
    }

    /**
     * Appends only paths that are not already selected, so [a, b] plus [b, c] gives [a, b, c]. The
     * full refresh then reaches onChanged through the registered observer.
     */
    private fun addImages(list: List<String>) {
        for (i in list.indices) {
            if (!selectedImages.contains(list[i])) {
                selectedImages.add(list[i])
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PIC_API_SELECT_CODE -> {
                    // The picker returns its paths under "select_result". Both the intent and the
                    // list are asserted non-null.
                    val selectImgList = intent!!.getStringArrayListExtra("select_result")!!
                    addImages(selectImgList)
                }
            }
        }
    }

    override fun onChanged() {
        // Hides the image list while no image is selected and shows it once there is at least one.
        imageList!!.visibility = if (selectedImages.isEmpty()) View.GONE else View.VISIBLE
    }

}
