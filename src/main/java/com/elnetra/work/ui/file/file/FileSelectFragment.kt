/*
 * Lists the entries of one storage directory, folders first and then files, and lets the user pick
 * a file either to hand back or to upload. bindViews shows the loading state and calls loadFiles,
 * which builds the list on the scheduler applied by NetHelper.applySchedulers and then fills the
 * MultiTypeAdapter created in setupAdapter. Whether uploadPath is empty decides what happens when
 * a file is picked: a NormalFileEvent is posted, or a confirmation dialog leads to a chunked
 * upload and a FileUploadEvent. Either way the host activity finishes, except when the upload
 * fails.
 */
package com.elnetra.work.ui.file.file

import android.content.Context
import android.os.Environment
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.bean.UploadSignImageBean
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.file.FileUtils
import com.elnetra.work.ui.file.picker.FileEvent
import com.elnetra.work.ui.file.picker.FileFolder
import com.elnetra.work.ui.file.picker.FileListCallback
import com.elnetra.work.ui.file.picker.FileScanner
import com.elnetra.work.ui.file.upload.FileSelectListener
import com.elnetra.work.ui.file.upload.FileItemAdapter
import com.elnetra.work.ui.file.upload.FolderItemAdapter
import com.elnetra.work.ui.rewardpunish.dialog.ApproveIdeaDialog
import com.elnetra.work.ui.rewardpunish.detail.PunishActionCallback
import com.elnetra.work.util.parse.BindKey
import com.elnetra.work.util.upload.SignImageUploader
import com.elnetra.work.widget.DividerItemDecoration
import com.elnetra.work.widget.EmptyFragment
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.event.FileUploadEvent
import app.event.NormalFileEvent
import app.common.request.RxSchedulers
import app.core.common.net.NetHelper
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList

class FileSelectFragment : BaseFragment(), FileListCallback<FileEvent>, OnItemClickListener<Any>
{
    /**
     * Found in bindViews; setupAdapter uses null-safe calls, so the adapter is attached to its
     * recyclerView only if this is already set.
     */
    private var listFragment: EmptyFragment? = null
    private var adapter: MultiTypeAdapter? = null

    /**
     * When null or empty, a picked file is returned through NormalFileEvent and is not uploaded.
     */
    @BindKey("upload_path")
    private var uploadPath: String? = null

    /**
     * The directory that loadFiles lists. The init block sets it to the external storage root, and
     * BindKey "data" may replace it. The extra folders are added only when it equals that root.
     */
    @BindKey("data")
    private var rootPath: String

    init
    {
        val dir = Environment.getExternalStorageDirectory()
        rootPath = dir.path
    }

    private fun loadFiles()
    {
        // The emitted value is ignored. It only lets the map block below run on the scheduler that
        // NetHelper.applySchedulers applies.
        val flowable = Flowable.just("")
            .map {
                val files = FileUtils.listFiles(File(rootPath))

                val list = ArrayList<Any>()


                val folderList = ArrayList<FileFolder<FileEvent>>()
                val fileList = ArrayList<FileEvent>()

                for (file in files)
                {
                    // A folder is kept only if file.list() returns at least one child. Empty
                    // directories, and those where list() returns null, are left out.
                    if (file.isDirectory)
                    {
                        val f = FileFolder<FileEvent>()
                        f.name = file.name
                        f.path = file.path

                        val listTemp = ArrayList<FileEvent>()
                        val list = file.list()
                        list?.forEach { path ->
                            listTemp.add(FileEvent())
                        }

                        f.files = listTemp
                        if (listTemp.isNotEmpty())
                        {
                            folderList.add(f)
                        }
                    }
                    else
                    {
                        val f = FileEvent()
                        f.name = file.name
                        f.path = file.path
                        f.mimeType = FileUtils.getMimeType(file)
                        f.tag = file.path
                        f.path = file.path
                        f.size = file.length()
                        // Converts milliseconds to whole seconds by integer division, so 1500 ms
                        // becomes 1.
                        f.dateAdded = file.lastModified() / 1000
                        fileList.add(f)
                    }
                }


                // compareBy on String uses natural order, which is case-sensitive: "B" sorts
                // before "a". Lists with zero or one entry skip sorting.
                if (folderList.size > 1)
                {
                    folderList.sortWith(compareBy { it.name })
                }

                if (fileList.size > 1)
                {
                    fileList.sortWith(compareBy { it.name })
                }

                // Only at the storage root are three fixed directories passed to
                // FileScanner.collectFiles with extraList. Whatever they yield is inserted at
                // index 0, ahead of the sorted folders.
                if (rootPath == Environment.getExternalStorageDirectory().path)
                {// 是根目录，加入微信、QQ文件夹
                    val extraList = ArrayList<FileFolder<FileEvent>>()
                    FileScanner.collectFiles("微信文件", "$rootPath/Android/Data/com.tencent.mm/MicroMsg/Download", "/Android/Data/com.tencent.mm/MicroMsg/Download", ArrayList(), extraList)
                    FileScanner.collectFiles("QQ文件", "$rootPath/Android/Data/com.tencent.mobileqq/Tencent/QQfile_recv", "/Android/Data/com.tencent.mobileqq/Tencent/QQfile_recv", ArrayList(), extraList)
                    FileScanner.collectFiles("TIM文件", "$rootPath/Android/Data/com.tencent.tim/Tencent/QQfile_recv", "/Android/Data/com.tencent.tim/Tencent/QQfile_recv", ArrayList(), extraList)
                    folderList.addAll(0, extraList)
                }

                // Folders always come before files, and each kind matches one of the two item
                // types registered in setupAdapter.
                list.addAll(folderList)
                list.addAll(fileList)
                list
            }

        // On success, initSuccess runs and then the items are replaced. The adapter is
        // null-checked, so a result that arrives before setupAdapter is dropped. On error, only
        // the empty view is shown.
        val disposable = NetHelper.applySchedulers(flowable)
            .subscribe({
                initSuccess()
                adapter?.setItems(it)
                adapter?.notifyDataSetChanged()
            },
            {
                multipleStatusView?.showEmpty()
                it.printStackTrace()
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Posts NormalFileEvent and finishes the host at once when uploadPath is empty. Otherwise it
     * uploads the file's path with DraftCache.getChoiceCompany(), bound to this fragment's
     * lifecycle. The activity finishes only after the upload succeeds.
     */
    private fun uploadOrReturn(normalFile: FileEvent)
    {
        val up = uploadPath
        if (up.isNullOrEmpty())
        {
            NormalFileEvent(normalFile).post()
            activity!!.finish()
        }
        else
        {
            // A failed upload is only printed by StackTracePrinter, so the activity stays open and
            // the user can pick again.
            val d = SignImageUploader.uploadChunkedWithUnit(DraftCache.getChoiceCompany(), up, normalFile.path)
                .compose(RxSchedulers.bindLifecycle<UploadSignImageBean>(this))
                .subscribe({
                    FileUploadEvent(normalFile, uploadPath).post()
                    activity!!.finish()
                },
                    StackTracePrinter)
            addDispose(d)
        }
    }

    /**
     * A stateless error consumer shared by every upload subscription.
     */
    private object StackTracePrinter : Consumer<Throwable>
    {
        override fun accept(throwable: Throwable)
        {
            throwable.printStackTrace()
        }
    }

    override fun onFilesLoaded(list: List<FileFolder<FileEvent>>)
    {

    }

    /**
     * A FileEvent click either returns the file directly or, when uploadPath is set, asks for
     * confirmation first. A FileFolder click is forwarded to the host only when it is a
     * FileUploadSelectV2Activity. Any other item, or any other host, is ignored.
     */
    override fun onItemClick(item: Any, position: Int)
    {
        if (item is FileEvent)
        {
            val up = uploadPath
            if (up.isNullOrEmpty())
            {
                NormalFileEvent(item).post()
                activity!!.finish()
            }
            else
            {
                // The bare file name is shown in the dialog. Only onConfirm starts uploadOrReturn,
                // and cancelling does nothing.
                val name = com.elnetra.work.util.FileUtils.getFileName(item.path)
                val d = object : PunishActionCallback
                {
                    override fun onConfirm()
                    {
                        uploadOrReturn(item)
                    }

                    override fun onCancel()
                    {
                    }
                }
                ApproveIdeaDialog(activity!!, name, d).show()
            }
        }
        else if (item is FileFolder<*> && activity is FileUploadSelectV2Activity)
        {
            (activity as FileUploadSelectV2Activity).onFileSelected(item as FileFolder<FileEvent>)
        }
    }

    override fun getLayoutId(): Int
    {
        return R.layout.file_select_fragment
    }

    /**
     * Registers the folder and file item types, routes clicks to onItemClick, and adds
     * one-pixel-high dividers before the adapter is attached.
     */
    override fun setupAdapter()
    {
        adapter = MultiTypeAdapter()
        adapter!!.register(FolderItemAdapter::class.java)
        adapter!!.register(FileItemAdapter::class.java)
        adapter!!.setOnItemClickListener(this)
        val dividerItemDecoration = DividerItemDecoration(context, 1)
        dividerItemDecoration.setDividerHeight(1)
        listFragment?.recyclerView?.addItemDecoration(dividerItemDecoration)
        listFragment?.recyclerView?.adapter = adapter
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        if (context is FileSelectListener)
        {
            val fileSelectListener = context
        }
    }


    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun bindViews()
    {
        // The cast throws if R.id.file_fragment does not resolve to an EmptyFragment. The loading
        // state must be shown before loadFiles, whose callbacks end it.
        listFragment = findViewById(R.id.file_fragment) as EmptyFragment

        initLoading()
        loadFiles()
    }
}
