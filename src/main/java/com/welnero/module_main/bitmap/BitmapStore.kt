package com.welnero.module_main.bitmap

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps the recorded videos' folder and writes cover frames as JPEG files.
 */
object BitmapStore {

    /**
     * Folder the camera saves its recordings to; empty until the camera screen sets it.
     */
    var videoDir = ""

    /**
     * Writes the bitmap to "<files>/images/<name>.jpg" and returns that path. A null bitmap or a
     * failed write gives "".
     */
    fun saveBitmap(name: String, bitmap: Bitmap?, context: Context): String {
        if (bitmap == null || bitmap.isRecycled) {
            return ""
        }
        val dir = File(context.filesDir, "images")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "$name.jpg")
        return try {
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                it.flush()
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
