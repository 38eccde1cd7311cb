// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (library not served here).
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.SoundPool
import com.opensource.svgaplayer.proto.MovieEntity
import com.opensource.svgaplayer.proto.MovieParams
import org.json.JSONObject
import java.io.File

/** A parsed movie: canvas size, timing, images and sounds. */
class SVGAVideoEntity {
    var movieEntity: MovieEntity? = null
        private set
    var videoWidth = 0.0
        private set
    var videoHeight = 0.0
        private set
    var FPS = 20
        private set
    var frames = 0
        private set
    /** Decoded images by key. */
    val imageMap = HashMap<String, Bitmap>()
    /** Sound files written for the movie's audios. */
    val audioFiles = ArrayList<File>()
    /** Pool the view plays the sounds with, set before the view takes the item. */
    var soundPool: SoundPool? = null

    /** From an SVGA 2.x message; image payloads are decoded, audio payloads written to cacheDir. */
    constructor(entity: MovieEntity, cacheDir: File?) {
        movieEntity = entity
        applyParams(entity.params)
        for ((key, bytes) in entity.images) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bitmap != null) {
                imageMap[key] = bitmap
            } else if (cacheDir != null && entity.audios.any { it.audioKey == key }) {
                cacheDir.mkdirs()
                val file = File(cacheDir, "$key.mp3")
                file.writeBytes(bytes)
                audioFiles.add(file)
            }
        }
    }

    /** From an SVGA 1.x movie.spec JSON; images are the <key>.png files beside it in dir. */
    constructor(json: JSONObject, dir: File) {
        val movie = json.optJSONObject("movie")
        val viewBox = movie?.optJSONObject("viewBox")
        videoWidth = viewBox?.optDouble("width", 0.0) ?: 0.0
        videoHeight = viewBox?.optDouble("height", 0.0) ?: 0.0
        FPS = movie?.optInt("fps", 20) ?: 20
        frames = movie?.optInt("frames", 0) ?: 0
        val images = json.optJSONObject("images")
        images?.keys()?.forEach { key ->
            val name = images.optString(key)
            val file = listOf(File(dir, "$name.png"), File(dir, name)).firstOrNull { it.isFile }
            file?.let { BitmapFactory.decodeFile(it.absolutePath) }?.let { imageMap[key] = it }
        }
    }

    private fun applyParams(params: MovieParams?) {
        if (params == null) return
        videoWidth = params.viewBoxWidth.toDouble()
        videoHeight = params.viewBoxHeight.toDouble()
        FPS = if (params.fps > 0) params.fps else 20
        frames = params.frames
    }
}
