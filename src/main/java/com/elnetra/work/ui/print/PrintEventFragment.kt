/*
 * Shows a PDF in a PDFView and lets the user print it, and share it when a refund detail is
 * present. loadDocument picks a source from the bound fields: type 11, then type 10, then
 * refundDetail, then type 0, else a fixed security path. loadPdf hands the URL to PdfDownloader,
 * keeps the local path in downloadedPath and renders the file, and print() later passes that path
 * to PdfPrintAdapter. initViews must create pdfView and container before any load, and onVisible
 * reloads the document each time.
 */
package com.elnetra.work.ui.print

import android.content.Context
import android.os.Environment
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.salmontech.elnetra.R
import com.elnetra.work.app.FileUrlBuilder
import com.elnetra.work.data.ShareData
import com.elnetra.work.data.http.RefundDetailEntity
import com.elnetra.work.ui.base.BaseActivity
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.util.PackageUtils
import com.elnetra.work.util.parse.BindKey
import app.common.request.ApiClient
import app.common.request.RxSchedulers
import app.common.request.print.SpecialtyService
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import io.reactivex.functions.Consumer
import java.io.File

class PrintEventFragment : BaseFragment(), OnLoadCompleteListener {

    /**
     * Built in code in initViews rather than inflated, then added into container; being lateinit,
     * any use before initViews throws.
     */
    private lateinit var pdfView: PDFView
    private lateinit var container: FrameLayout
    /**
     * printType and eventId are read only by the type 0 request for a print URL.
     */
    @BindKey("print_type")
    private var printType: Int = 0
    @BindKey("event_id")
    private var eventId: Int = 0
    /**
     * When non-null this enables the share menu, supplies the URL when type is neither 11 nor 10,
     * and gives its reimbId to print's fallback path.
     */
    @BindKey("REFUND_DATA")
    private var refundDetail: RefundDetailEntity? = null
    /**
     * Checked in order in loadDocument: 11, 10, then refundDetail, then 0, with every other value
     * going to the security path.
     */
    @BindKey("TYPE")
    private var type: Int = 0
    @BindKey("ID")
    private var reimbId: String? = null
    private var printActivity: PrintEventActivity? = null
    /**
     * Set only after a download completes; print() prefers it over a path built from ids.
     */
    private var downloadedPath: String? = null

    override fun getLayoutId(): Int {
        return com.salmontech.elnetra.R.layout.print_event_fragment
    }

    override fun initData() {
        initShareMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // printActivity stays null when the host is some other activity.
        if (context is PrintEventActivity) {
            printActivity = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        container.removeAllViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        val looView: TextView = requireView().findViewById(com.salmontech.elnetra.R.id.print)
        container = requireView().findViewById(com.salmontech.elnetra.R.id.fullWebView)
        // Uses the application context and full-size layout params so the viewer fills container.
        pdfView = PDFView(appContext.applicationContext, null)
        pdfView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.run { addView(pdfView) }
        // onVisible calls loadDocument again, so each time the fragment becomes visible a new
        // download starts.
        loadDocument()
        looView.setOnClickListener {
            print()
        }
    }

    override fun loadComplete(totalPage: Int) {
        initSuccess()
    }

    override fun onVisible() {
        super.onVisible()
        loadDocument()
    }

    /**
     * isShare defaults to true and is passed to PdfDownloader along with this fragment; the type
     * 10 and type 0 paths pass false.
     */
    private fun loadPdf(url: String, name: String, isShare: Boolean = true) {
        initLoading()
        PdfDownloader.download(url, name, object : PdfDownloader.DownloadCallback() {
            override fun onDownloaded(file: File) {
                // The path is stored before rendering so print() sends exactly the file that was
                // shown.
                downloadedPath = file.absolutePath
                initSuccess()
                val configurator = pdfView.fromFile(file)
                configurator.defaultPage(0)
                configurator.enableAnnotationRendering(true)
                // Rendering starts at page 0 with annotations and swipe enabled; onLoad routes
                // completion to loadComplete.
                configurator.onLoad(this@PrintEventFragment)
                configurator.enableSwipe(true)
                configurator.scrollHandle(DefaultScrollHandle(activity!!))
                configurator.load()
            }
        }, this, isShare)
    }

    private fun initShareMenu() {
        showShareMenu()
    }

    private fun loadDocument() {
        // For type 11 reimbId is used as the URL itself, e.g. "abc" gives URL "abc" and name
        // "abc"; a null reimbId gives URL "" and a timestamp name.
        if (type == 11) {
            loadPdf(reimbId
                    ?: "", reimbId
                    ?: System.currentTimeMillis().toString())
        } else if (type == 10) {
            loadPdf(FileUrlBuilder.instance.getUploadPdfUrl(reimbId ?: ""), reimbId
                    ?: System.currentTimeMillis().toString(), false)
        } else if (refundDetail != null) {
            loadPdf(FileUrlBuilder.instance.getReimbursePdfUrl(refundDetail!!.reimbId
                    ?: ""), refundDetail!!.reimbId
                    ?: System.currentTimeMillis().toString())
        } else if (type == 0) {
            // The service returns a path for printType and eventId; ResultMapper turns it into a
            // String, and delivery happens on the main thread. Errors call initFail, and
            // addDispose ties the subscription to this fragment.
            addDispose(ApiClient.create(SpecialtyService::class.java)
                    .getPrintUrl(printType, eventId).map(app.network.client.ResultMapper())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(Consumer<String> { url ->
                        loadPdf(FileUrlBuilder.instance.getCosUrl(url), reimbId ?: System.currentTimeMillis().toString(), false)
                    }, Consumer<Throwable> {
                        initFail()
                    }))
        } else {
            // The string template turns a null reimbId into "null", giving
            // release/Security/null.pdf.
            loadPdf(FileUrlBuilder.instance.getCosUrl("release/Security/$reimbId.pdf"), reimbId
                    ?: "")
        }
    }

    private fun print() {
        // Without this print service package installed, the host is asked to prompt for
        // installation and nothing is printed.
        if (!PackageUtils.isInstalled("com.hp.android.printservice")){
            printActivity!!.promptInstallPrintService()
        } else {
            val localDir = Environment.getExternalStorageDirectory().absolutePath + "/examplecorp/pdf/"
            // Uses the downloaded file when known, else refundDetail's reimbId when present, else
            // reimbId, under examplecorp/pdf in external storage.
            val filePath = downloadedPath ?: File(localDir, (if (refundDetail != null) refundDetail!!.reimbId else reimbId) ?: "").toString()
            val adapter = PdfPrintAdapter(filePath)

            // Printing is skipped once the activity is gone or finishing.
            if (activity == null || activity!!.isFinishing) {
                return
            }
            try {
                val printManager = activity!!.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The job is named after the app with " Document" added, and null attributes leave
                // the settings to the system dialog; any exception shows print_fail.
                printManager.print(activity!!.getString(R.string.app_name) + " Document", adapter, null)
            } catch (e: Exception) {
                showToast(getString(com.salmontech.elnetra.R.string.print_fail))
            }
        }
    }

    private fun showShareMenu() {
        activity?.let {
            // Only refund details get the share entry on the host's menu title, and the host is
            // cast to BaseActivity for that.
            if (refundDetail != null) {
                (it as BaseActivity).run {
                    mMenuTitle.visibility = View.VISIBLE
                    mMenuTitle.text = "分享"
                    val drawable = this@PrintEventFragment.resources.getDrawable(com.salmontech.elnetra.R.drawable.ic_share_menu)
                    // setCompoundDrawables draws nothing unless the drawable's bounds are set, so
                    // they are set to its minimum size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mMenuTitle.setCompoundDrawables(drawable, null, null, null)
                    mMenuTitle.setOnClickListener {
                        share()
                    }
                }
            }
        }
    }

    private fun share() {
        if (refundDetail != null) {
            val shareData = ShareData()
            // The link is the same reimburse URL that loadDocument uses to show refunds.
            shareData.linkurl = FileUrlBuilder.instance.getReimbursePdfUrl(refundDetail!!.reimbId
                    ?: "")
            shareData.title = "费用报销单"
            // The summary has three lines joined by \r\n: amount including tax, type text, and tax
            // point with a percent sign.
            shareData.summary = "-报销金额：${refundDetail!!.reimbAmountIncludTax}\r\n-报销类型：${refundDetail!!.reimbTypeText}\r\n-税额：${refundDetail!!.taxPoint}%"
            ShareDialogFragment.show(childFragmentManager, shareData)
        }
    }
}
