/*
 * Image helpers for the main module: a background downscale-and-recompress step that returns the
 * new paths on the main thread, a media scanner broadcast, and the camera capture flow.
 * takePicture uses createImageFile for its target file and reports the path before launching the
 * camera, because the result arrives later only as a request code. createImageUri is a separate
 * way to obtain a capture target as a MediaStore row instead of a file.
 */
package com.welnero.module_main.image

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 压缩图片：长边缩到1280以内，按80%质量写成JPEG，放在缓存目录里。压缩失败的图片保留原路径。
 * onDone在主线程收到与paths同序的新路径。
 */
fun compressImages(context: Context, paths: List<String>, onDone: (List<String>) -> Unit) {
    val appContext = context.applicationContext
    // A plain thread; compressing is done entirely off the main thread, and only onDone is posted
    // back.
    Thread {
        val dir = File(appContext.cacheDir, "compress")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val result = paths.mapIndexed { index, path ->
            try {
                // Reads only the size first, so no pixels are loaded while choosing the sample
                // size.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, bounds)
                var sample = 1
                // Doubles until both sides fit: 4000x3000 goes 1, 2 (2000 still > 1280), 4
                // (1000x750), so sample is 4. An undecodable file reports -1 and keeps sample 1.
                while (bounds.outWidth / sample > 1280 || bounds.outHeight / sample > 1280) {
                    sample *= 2
                }
                val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                if (bitmap == null) {
                    // Decode failure keeps the original path at this index, so the result list
                    // always has one entry per input, in the same order.
                    path
                } else {
                    // The index is appended because several files in one batch can share the same
                    // millisecond.
                    val file = File(dir, "${System.currentTimeMillis()}_$index.jpg")
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    bitmap.recycle()
                    file.absolutePath
                }
            } catch (e: Exception) {
                e.printStackTrace()
                path
            }
        }
        Handler(Looper.getMainLooper()).post { onDone(result) }
    }.start()
}

/**
 * 通知媒体库扫描新文件，使其出现在相册里
 */
fun notifyMediaScanner(context: Context, file: File) {
    // Broadcasts a file Uri for this single file.
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.fromFile(file)
    context.sendBroadcast(intent)
}

/**
 * 在应用的图片目录下创建一个以时间命名的空JPEG文件
 */
fun createImageFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // Falls back to internal files when no external pictures directory is available.
    val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
    if (!dir.exists()) {
        dir.mkdirs()
    }
    // createTempFile adds a unique suffix, so two calls in the same second still get different
    // files.
    return File.createTempFile("JPEG_${timeStamp}_", ".jpg", dir)
}

/**
 * Android 10及以上：在媒体库里插入一条图片记录并返回其Uri，插入失败返回null
 */
fun createImageUri(context: Context): Uri? {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    val status = Environment.getExternalStorageState()
    // Chooses the external images collection only while external storage is mounted, otherwise the
    // internal one.
    return if (status == Environment.MEDIA_MOUNTED) {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } else {
        context.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values)
    }
}

/**
 * 打开相机拍照，照片写入新建的文件；onPath马上收到该文件路径，结果在onActivityResult里按requestCode处理
 */
fun takePicture(activity: Activity, requestCode: Int, onPath: (String) -> Unit) {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    val photoFile = try {
        createImageFile(activity)
    } catch (e: Exception) {
        e.printStackTrace()
        // If no file can be created, the camera is not started and onPath is never called.
        return
    }
    val photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From Android N on, a content Uri from FileProvider is used; this needs a provider
        // declared with the authority packageName + ".fileprovider", otherwise getUriForFile
        // throws.
        FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photoFile)
    } else {
        Uri.fromFile(photoFile)
    }
    // Reported before the camera starts, since the result only returns the request code and the
    // caller must keep the path until then.
    onPath(photoFile.absolutePath)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
    // Lets the camera app write into the content Uri.
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    activity.startActivityForResult(intent, requestCode)
}
