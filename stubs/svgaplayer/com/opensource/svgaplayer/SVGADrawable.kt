// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGADrawable (library not served here).
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Draws a movie frame. Sprites are not decoded by the stand-in, so each frame shows the movie's
 * images in turn, fitted into the bounds as scaleType says (FIT_XY stretches, others keep the ratio).
 */
class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX
    var currentFrame = 0
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        val images = videoItem.imageMap.values.toList()
        if (images.isEmpty()) return
        val bitmap = images[currentFrame.coerceAtLeast(0) % images.size]
        val b = bounds
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            canvas.drawBitmap(bitmap, null, b, paint)
            return
        }
        val scale = minOf(b.width() / bitmap.width.toFloat(), b.height() / bitmap.height.toFloat())
        val w = (bitmap.width * scale).toInt()
        val h = (bitmap.height * scale).toInt()
        val left = b.left + (b.width() - w) / 2
        val top = b.top + (b.height() - h) / 2
        canvas.drawBitmap(bitmap, null, Rect(left, top, left + w, top + h), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
