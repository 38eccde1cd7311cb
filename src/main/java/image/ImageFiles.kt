/*
 * Public entry points that forward to the image helpers in com.welnero.module_main.image. Only
 * compressImages adds a step: it converts each content: or file: URI string into a file path
 * before compressing.
 */
package image

import android.app.Activity
import android.content.Context
import java.io.File
import com.welnero.module_main.image.compressImages as compress
import com.welnero.module_main.image.notifyMediaScanner as scan
import com.welnero.module_main.image.takePicture as capture

/**
 * 图片工具的公共入口，实现在 com.welnero.module_main.image（同一份代码）
 */
fun compressImages(context: Context, paths: List<String>, onDone: (List<String>) -> Unit) =
    compress(context, paths.map { filePath(it) }, onDone)

/**
 * 相册返回的 content:// 或 file:// 地址转成文件路径，普通路径原样返回
 */
private fun filePath(path: String): String =
    if (path.startsWith("content:") || path.startsWith("file:")) {
        // If uri2File cannot resolve the URI it returns null, and the original string is passed on
        // unchanged.
        com.blankj.utilcode.util.UriUtils.uri2File(android.net.Uri.parse(path))?.absolutePath ?: path
    } else path

/**
 * Passes the file straight through, with no path conversion.
 */
fun notifyMediaScanner(context: Context, file: File) = scan(context, file)

fun takePicture(activity: Activity, requestCode: Int, onPath: (String) -> Unit) = capture(activity, requestCode, onPath)
