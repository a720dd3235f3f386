/*
 * Opens a local file path or an http(s) URL in whichever installed app can view it. A remote URL
 * is downloaded once into FileShareFragment.DOWNLOAD_PATH, under a name built from the URL's MD5
 * hash and suffix. While it downloads, a loading dialog is shown through the context, which must
 * then be a BaseView. Downloaded files and local paths both end in launchViewer. It sends an
 * ACTION_VIEW intent with a content URI from FileOpener.getUriForFile and a MIME type from
 * getMimeType.
 */
package com.elnetra.work.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.salmontech.elnetra.R
import com.elnetra.work.data.UserFileEntity
import com.elnetra.work.ui.base.BaseView
import com.elnetra.work.ui.file.FileShareFragment
import java.io.File
import java.util.Locale

object FileOpener2 {

    private fun getMimeType(filePath: File): String {
        val fileName = Util.extractFileSuffix(filePath.path).toLowerCase(Locale.ROOT)
        var type = "application/txt"
        if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            type = "application/msword";
        } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (fileName.endsWith("pdf")) {
            type = "application/pdf";
        } else if (fileName.endsWith("zip") || fileName.endsWith("rar") || fileName.endsWith("7z")) {
            type = "application/zip";
        } else if (fileName.endsWith("jpeg") || fileName.endsWith("png")
            || fileName.endsWith("jpg") || fileName.endsWith("gif")
        ) {
            type = "image/*";
        } else if (fileName.endsWith("txt")) {
            type = "text/plain";
        } else if (fileName.endsWith("mp4")) {
            type = "video/*";
        }
        return type
    }

    @JvmStatic
    fun openPath(context: Context, path: String) {
        // The prefix check matches both http and https URLs; anything else is treated as a local
        // filesystem path.
        if (path.startsWith("http")) {
            // The cast throws ClassCastException if this is called with a context that is not a
            // BaseView.
            val baseView = context as BaseView
            val dir = File(FileShareFragment.DOWNLOAD_PATH)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Hashing the full URL gives the same URL the same local name on every call, so the
            // existence check below serves as a download cache.
            val fileName = Util.md5(path) + "." + Util.extractFileSuffix(path)
            val file = File(FileShareFragment.DOWNLOAD_PATH, fileName)
            val fileEntity = UserFileEntity().apply {
                savePath = fileName
                fileUrl = path
            }
            // If a file with this name already exists, it is opened directly and no new download
            // starts.
            if (!file.exists()) {
                baseView.showLoadDialog(R.string.downloading)
                FileDownloader.getImpl().create(path)
                    .setPath(file.path)
                    .setAutoRetryTimes(100)
                    .setListener(object : FileDownloadSampleListener() {
                        override fun completed(task: BaseDownloadTask) {
                            super.completed(task)
                            baseView.cancelDialog()
                            launchViewer(context, file)
                        }

                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            super.error(task, e)
                            e.printStackTrace()
                            try {
                                // Removes the partial file so the existence check does not treat a
                                // failed download as complete on the next call.
                                file.delete()
                            } catch (e: Exception) {
                            }
                            baseView.showToast(R.string.file_down_fail)
                            baseView.cancelDialog()
                        }
                    })
                    .start()
            } else {
                // Opens the copy already on disk from an earlier download.
                launchViewer(context, file)
            }
        } else {
            val file = File(path)
            launchViewer(context, file)
        }
    }

    /**
     * Any failure here is caught and shown as a toast rather than thrown, including the case where
     * no installed app handles the MIME type.
     */
    private fun launchViewer(context: Context, file: File) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val data: Uri = FileOpener.getUriForFile(file)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(data, getMimeType(file))
            // Needed when the context is not an Activity, since starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the receiving app read the content URI returned by FileOpener.getUriForFile.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show("未发现可以打开此文件的应用")
        }
    }
}
