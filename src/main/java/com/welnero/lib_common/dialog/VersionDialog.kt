/*
 * Runs an in-app update. The first Done tap notifies the callback and shows the progress row.
 * startUpdate enqueues the download through downloadNotice, keeps its id, and starts a main-looper
 * handler that polls DownloadManager every second to fill in the bar and the percentage. When
 * downloadNotice's callback delivers the file, a forced (downloading) dialog turns Done into
 * Install, and a cancellable one closes. activity must be set beforehand, and initView must have
 * run before the setters touch the lateinit views.
 */
package com.welnero.lib_common.dialog

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.download.downloadNotice

class VersionDialog(context: Context) : BaseDialog(context, com.welnero.lib_resource.R.style.SquareEntranceDialogStyleKeybord) {
    var activity: AppCompatActivity? = null

    lateinit var titleText: TextView

    lateinit var progressLayout: LinearLayout

    lateinit var progressBar: ProgressBar

    lateinit var doneButton: TextView
    lateinit var cancelButton: TextView
    lateinit var progressText: TextView
    /**
     * Id returned by downloadNotice; both the progress query and the cancel removal use it, and it
     * stays 0 until startUpdate runs.
     */
    var downloadId = 0L


    /**
     * True for a forced update: it blocks cancel and dismissal, and makes a finished download
     * offer Install instead of closing the dialog.
     */
    private var downloading = false
    var callback: ProgressCallback? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_version
    }

    override fun initView() {
        progressBar = findViewById(R.id.progress)
        progressLayout = findViewById(R.id.ll_progress)
        progressText = findViewById(R.id.tv_progress)
        titleText = findViewById(R.id.tv_dialog_title)
        doneButton = findViewById(R.id.tvDone)
        cancelButton = findViewById(R.id.tvCancel)
        doneButton.setSingleClickListener {
            callback?.onProgress("")
            progressLayout.visibility = View.VISIBLE
            doneButton.visibility = View.GONE
            cancelButton.visibility = View.VISIBLE
        }

        cancelButton.setSingleClickListener {
            // A forced update ignores cancel. Otherwise the callback is told, the download is
            // removed from DownloadManager when activity is set, and the dialog closes.
            if (downloading) {
                return@setSingleClickListener
            }
            callback?.onCancel()
            activity?.let {
                val downloadManager = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.remove(downloadId)
            }
            dismiss()
        }
    }


    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
        // Only true changes the dialog; passing false afterwards leaves the cancel settings and
        // the hidden button as they are.
        if (this.downloading) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            cancelButton.text = "downloading"
            cancelButton.visibility = View.GONE
        }
    }

    // Message 2 polls the download progress once a second until it is complete
    val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                activity?.let {
                    val downloadManager = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // Bytes so far, total bytes and status; these stay -1, -1 and 0 when the query
                    // returns no row.
                    val progress = intArrayOf(-1, -1, 0)
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    var cursor: Cursor? = null
                    try {
                        cursor = downloadManager.query(query)
                        if (cursor != null && cursor.moveToFirst()) {
                            progress[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            progress[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            progress[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        }
                    } finally {
                        cursor?.close()
                    }
                    progressBar.max = progress[1]
                    progressBar.progress = progress[0]
                    // Bytes so far over total, for example 5,242,880 of 20,971,520 gives 0.25,
                    // shown as 25%.
                    val ratio: Float = progress[0] / progress[1].toFloat()
                    progressText.text = (ratio * 100).toInt().toString()+"%"
                    // Polling repeats only while the two byte counts differ and the status is
                    // neither failed nor successful; with no row both counts stay -1, so polling
                    // stops.
                    if (progress[0] != progress[1] && progress[2] != DownloadManager.STATUS_FAILED && progress[2] != DownloadManager.STATUS_SUCCESSFUL) {
                        this.sendEmptyMessageDelayed(2, 1000)
                    }
                }
            }
        }
    }

    /**
     * Does nothing without activity. The file name is the text after the last slash, so a URL
     * ending in /files/app.apk saves as app.apk.
     */
    fun startUpdate(url: String) {
        activity?.let {
            downloadId = downloadNotice(it, url, url.substringAfterLast("/")) { file ->
                if (downloading) {
                    // Forced update: Done becomes Install. If the file no longer exists when
                    // Install is tapped, the click restarts the progress view just as the first
                    // Done tap does.
                    cancelButton.visibility = View.GONE
                    doneButton.visibility = View.VISIBLE
                    doneButton.text = "Install"
                    doneButton.setSingleClickListener {
                        if (file.exists()) {
                            AppUtils.installApp(file)
                        } else {
                            callback?.onProgress("")
                            progressLayout.visibility = View.VISIBLE
                            doneButton.visibility = View.GONE
                            cancelButton.visibility = View.VISIBLE
                        }
                    }
                } else {
                    dismiss()
                }
            }

            progressHandler.sendEmptyMessage(2)
        }
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /** The version text goes into the dialog's single text line, as [setTitle] does. */
    fun setContent(content: String) = setTitle(content)

    /**
     * false is a forced update: like setDownloading(true) the dialog can't be cancelled and its
     * cancel button is hidden. true leaves it dismissable.
     */
    fun setCancelEnabled(enabled: Boolean) = setDownloading(!enabled)

}
