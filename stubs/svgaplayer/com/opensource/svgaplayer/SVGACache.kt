// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGACache (library not served here).
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.net.URL
import java.security.MessageDigest

/**
 * Disk cache of parsed movies. DEFAULT keeps each movie unzipped in a folder named by its key;
 * FILE keeps the downloaded .svga file as it is.
 */
object SVGACache {
    enum class Type { DEFAULT, FILE }

    private var type = Type.DEFAULT
    private var cacheDir = ""

    fun onCreate(context: Context?, type: Type = Type.DEFAULT) {
        if (context == null || cacheDir.isNotEmpty()) return
        cacheDir = context.cacheDir.absolutePath + "/svga/"
        File(cacheDir).mkdirs()
        this.type = type
    }

    /** True when the cache is set up and keeps movies unzipped. */
    fun isCacheEnabled(): Boolean = cacheDir.isNotEmpty() && type == Type.DEFAULT

    fun isCached(cacheKey: String): Boolean =
        (if (type == Type.DEFAULT) buildCacheDir(cacheKey) else buildSvgaFile(cacheKey)).exists()

    /** MD5 of str, in hex. */
    fun buildCacheKey(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

    fun buildCacheKey(url: URL): String = buildCacheKey(url.toString())

    fun buildCacheDir(cacheKey: String): File = File("$cacheDir$cacheKey/")

    fun buildSvgaFile(cacheKey: String): File = File("$cacheDir$cacheKey.svga")

    fun buildAudioFile(audio: String): File = File("$cacheDir$audio.mp3")
}
