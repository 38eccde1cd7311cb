/*
 * Runnable that decodes by cache key. When caching is enabled it parses from the cache on the
 * current thread; otherwise it queues a file-based decode on the parser's shared thread pool.
 */
package com.opensource.svgaplayer

internal class CacheParseTask(
    val parser: SVGAParser,
    val cacheKey: String,
    val callback: SVGAParser.ParseCallback?,
    val url: String,
    private val playCallBack: SVGAParser.PlayCallback?
) : Runnable {
    override fun run() {
        if (SVGACache.isCacheEnabled()) {
            SVGAParser.parseFromCache(
                parser = parser,
                cacheKey = cacheKey,
                callback = callback,
                url = url
            )
        } else {
            // playCallBack is passed on only in this branch.
            SVGAParser.threadPool.execute(DecodeFromSVGAFileCacheKeyTask(parser, url, cacheKey, callback, playCallBack))
        }
    }
}
