package com.opensource.svgaplayer

import android.content.Context

internal class AssetParseTask(
    private val parser: SVGAParser,
    private val assetName: String,
    private val callback: SVGAParser.ParseCallback?,
    private val listener: SVGAParser.PlayCallback?
) : Runnable {

    override fun run() {
        try {
            val context: Context =
                parser.context ?: return
            val `is` = context.assets?.open(assetName)
            // Parsing happens only when assets exists and open returned a stream.
            `is`?.let { parser.parseStream(it, SVGACache.buildCacheKey("file:///assets/$assetName"), callback, true, listener, assetName) }
        } catch (e: Exception) {
            parser.handleError(e, callback, assetName)
        }
    }
}
