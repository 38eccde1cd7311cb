package image

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * File path of a picked image: file URIs give their path, content URIs the MediaStore DATA column,
 * or else a copy of the content in the cache folder. Null when the content cannot be read.
 */
fun getRealPathFromUri(context: Context, uri: Uri): String? {
    if (ContentResolver.SCHEME_FILE == uri.scheme) {
        return uri.path
    }
    try {
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (index >= 0 && cursor.moveToFirst()) {
                val path = cursor.getString(index)
                if (!path.isNullOrEmpty() && File(path).exists()) {
                    return path
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Scoped storage may hide the path, so the content is copied to a readable file.
    return try {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, "pick_${System.currentTimeMillis()}.jpg")
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
