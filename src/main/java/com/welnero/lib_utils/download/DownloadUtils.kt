/*
 * Queues downloads with the system DownloadManager into the directory from getRootDir and waits
 * for the completion broadcast. Both download functions enqueue the same kind of request and
 * register a receiver on the activity. That receiver matches the broadcast's ID against its own
 * and then unregisters itself. isDownloadSuccessful checks the final status, so follow-up work
 * such as installing the package runs only for successful downloads.
 */
package com.welnero.lib_utils.download

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import android.os.Environment
import com.welnero.module_main.bitmap.BitmapStore
import java.io.File

/**
 * Only downloadFile writes to this list, and it only appends, so downloading the same URL twice
 * adds it twice.
 */
var downloadedUrls: ArrayList<String> = ArrayList()

/**
 * 下载文件
 * @param activity 上下文
 * @param url 下载地址
 * @param name  文件名字
 */
fun downloadFile( activity: Activity,url: String, name: String, onComplete: ((msg: File) -> Unit)? = null

): Long {
    val request = DownloadManager.Request(Uri.parse(url)).apply {
        allowScanningByMediaScanner()
        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }
    val file = BitmapStore.getRootDir()
    val someUri: Uri = Uri.withAppendedPath(Uri.fromFile(file), name)
    request.setDestinationUri(someUri)
    var downloadId = 0L
    var downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // If a file with this name already exists, nothing is queued; a toast is shown and 0 is
    // returned instead of a download ID.
    if (File(BitmapStore.getRootDir().absoluteFile, name).exists()) {
        ToastUtils.showLong("File already exists")
        return downloadId
    }
    downloadedUrls.add(url)
    downloadId = downloadManager.enqueue(request)
    ToastUtils.showLong("start download")
    val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    // While registered, the receiver hears every completion broadcast, so it filters by ID. It
    // stays registered until its own download finishes.
    activity.registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val completeDownloadId = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (completeDownloadId == downloadId) {
                activity.unregisterReceiver(this)
                // The receiver is unregistered before the status check, so a failed download also
                // removes it. The media scan and onComplete run only on success.
                if (!isDownloadSuccessful(downloadManager, downloadId)) return
                val fileUri = File(file.absoluteFile, name)
                onComplete?.let {
                    // 通知媒体库扫描下载完成的文件
                    val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    val contentUri = Uri.fromFile(fileUri)
                    mediaScanIntent.data = contentUri
                    activity.sendBroadcast(mediaScanIntent)
                    onComplete(fileUri)
                }
            }
        }
    }, filter)
    return downloadId
}

/**
 * 下载安装包，下载完成后安装
 * @param activity 上下文
 * @param url 下载地址
 * @param name  文件名字
 */
fun downloadNotice(activity: Activity, url: String, name: String, onComplete: ((msg: File) -> Unit)? = null): Long {
    val request = DownloadManager.Request(Uri.parse(url)).apply {
        allowScanningByMediaScanner()
        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }
    val file = BitmapStore.getRootDir()
    val someUri: Uri = Uri.withAppendedPath(Uri.fromFile(file), name)
    request.setDestinationUri(someUri)
    var downloadId = 0L
    val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // Unlike downloadFile, this skips the existing-file check and the toast, and it does not
    // record the URL.
    downloadId = downloadManager.enqueue(request)
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                activity.unregisterReceiver(this)
                val apkFile = File(file.absoluteFile, name)
                // onComplete runs before the status check, so it gets the file even when the
                // download did not succeed. Installation happens only on success.
                onComplete?.invoke(apkFile)
                if (isDownloadSuccessful(downloadManager, downloadId)) AppUtils.installApp(apkFile)
            }
        }
    }
    activity.registerReceiver(broadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    return downloadId
}

/**
 * Returns true only when a row with this ID exists, has a status column and that status is
 * STATUS_SUCCESSFUL. A null cursor or an empty result gives false, and use closes the cursor.
 */
private fun isDownloadSuccessful(downloadManager: DownloadManager, id: Long): Boolean {
    downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { c ->
        if (c.moveToFirst()) {
            val idx = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
            return idx >= 0 && c.getInt(idx) == DownloadManager.STATUS_SUCCESSFUL
        }
    }
    return false
}

/**
 * 下载文件存放的目录（应用外部存储的 Download 目录，不可用时用内部 files 目录）
 */
fun BitmapStore.getRootDir(): File {
    val app = Utils.getApp()
    // Falls back to the internal filesDir when getExternalFilesDir returns null. mkdirs makes sure
    // the download destination exists.
    val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir
    if (!dir.exists()) dir.mkdirs()
    return dir
}
