/*
 * Acts as a bitmap callback, for example as loadBitmap's success handler. It writes the bitmap as
 * a quality-100 JPEG into a splash_cache folder under the app cache directory, then passes the
 * file to onSaved.
 */
package com.welnero.lib_common

import android.content.Context
import android.graphics.Bitmap

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SaveToCacheCallback(
    private val context: Context,
    private val name: String,
    private val onSaved: ((File) -> Unit)?
) :
    (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        try {
            val dir = File(context.getCacheDir(), "splash_cache")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, name)
            // use closes the stream even on failure, and an existing file with the same name is
            // overwritten. onSaved runs only when compress returns true; file and IO errors are
            // printed without calling it.
            val saved = FileOutputStream(file).use { fos ->
                val ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                ok
            }
            if (saved) {
                onSaved?.invoke(file)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
