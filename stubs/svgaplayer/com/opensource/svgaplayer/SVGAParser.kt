// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (library not served here).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.opensource.svgaplayer.proto.MovieEntity
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

/** Parses SVGA files (2.x: deflated protobuf; 1.x: zip with movie.spec) into SVGAVideoEntity. */
class SVGAParser(context: Context?) {
    var context: Context? = context?.applicationContext ?: context

    interface ParseCallback {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Receives the movie's sound files instead of the view playing them. */
    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    init {
        SVGACache.onCreate(this.context)
    }

    /** Parses the stream; callback runs on the main thread. */
    fun parseStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCallback?,
        closeInputStream: Boolean = false,
        playCallback: PlayCallback? = null,
        alias: String? = null
    ) {
        try {
            val bytes = inputStream.readBytes()
            val entity = decode(bytes, cacheKey)
            notifyComplete(entity, callback, playCallback)
        } catch (e: Exception) {
            handleError(e, callback, alias)
        } finally {
            if (closeInputStream) inputStream.close()
        }
    }

    /** Logs the failure and tells the callback, on the main thread. */
    fun handleError(e: Exception, callback: ParseCallback?, alias: String?) {
        Log.e(TAG, "SVGA parse failed: ${alias ?: ""}", e)
        mainHandler.post { callback?.onError() }
    }

    private fun decode(bytes: ByteArray, cacheKey: String): SVGAVideoEntity {
        val dir = SVGACache.buildCacheDir(cacheKey)
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            unzip(bytes, dir)
            return fromDir(dir)
        }
        return SVGAVideoEntity(MovieEntity.decode(inflate(bytes)), dir)
    }

    /**
     * Sounds reach only playCallback here, and with no playCallback nothing loads the audio files
     * into a SoundPool before onComplete runs, unlike SVGAPlayer, which loads the movie's audio
     * into a SoundPool before it reports completion.
     */
    private fun notifyComplete(entity: SVGAVideoEntity, callback: ParseCallback?, playCallback: PlayCallback?) {
        mainHandler.post {
            if (playCallback != null && entity.audioFiles.isNotEmpty()) playCallback.onPlay(entity.audioFiles)
            callback?.onComplete(entity)
        }
    }

    companion object {
        private const val TAG = "SVGAParser"
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Pool the parse tasks run on. */
        @JvmField
        val threadPool: ExecutorService = Executors.newCachedThreadPool()

        /** Reads an unzipped movie from the cache folder of cacheKey. */
        fun parseFromCache(parser: SVGAParser, cacheKey: String, callback: ParseCallback?, url: String) {
            try {
                val entity = fromDir(SVGACache.buildCacheDir(cacheKey))
                parser.notifyComplete(entity, callback, null)
            } catch (e: Exception) {
                parser.handleError(e, callback, url)
            }
        }

        private fun fromDir(dir: File): SVGAVideoEntity {
            val binary = File(dir, "movie.binary")
            if (binary.isFile) return SVGAVideoEntity(MovieEntity.decode(binary.readBytes()), dir)
            val spec = File(dir, "movie.spec")
            if (spec.isFile) return SVGAVideoEntity(JSONObject(spec.readText()), dir)
            throw IllegalStateException("no movie in $dir")
        }

        private fun inflate(bytes: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = java.io.ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buffer, 0, n)
            }
            inflater.end()
            return out.toByteArray()
        }

        private fun unzip(bytes: ByteArray, dir: File) {
            dir.mkdirs()
            val root = dir.canonicalPath
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val file = File(dir, entry.name)
                    // Entries may not leave the movie's folder.
                    if (!file.canonicalPath.startsWith(root)) throw SecurityException("bad zip entry ${entry.name}")
                    if (entry.isDirectory) file.mkdirs() else {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
        }
    }
}
