// Stand-in for SVGAPlayer's file-cache decode step (com.opensource.svgaplayer; library not served here).
package com.opensource.svgaplayer

import java.io.FileInputStream
import java.io.FileNotFoundException

/** Parses the .svga file cached under cacheKey. */
class DecodeFromSVGAFileCacheKeyTask(
    private val parser: SVGAParser,
    private val url: String,
    private val cacheKey: String,
    private val callback: SVGAParser.ParseCallback?,
    private val playCallback: SVGAParser.PlayCallback?
) : Runnable {
    override fun run() {
        val file = SVGACache.buildSvgaFile(cacheKey)
        if (!file.isFile) {
            parser.handleError(FileNotFoundException(file.path), callback, url)
            return
        }
        parser.parseStream(FileInputStream(file), cacheKey, callback, true, playCallback, url)
    }
}
