// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (library not served here).
package com.opensource.svgaplayer

import android.animation.ValueAnimator
import android.content.Context
import android.media.SoundPool
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/** ImageView playing an SVGAVideoEntity frame by frame. */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    /** Starts playing as soon as an item is set through the parser. */
    var autoPlay = true
    /** Times to play; 0 = forever. */
    var loops = 0
    var soundPool: SoundPool? = null
    var isAnimating = false
        private set
    private var animator: ValueAnimator? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        stopAnimation()
        setImageDrawable(videoItem?.let { SVGADrawable(it).also { d -> d.scaleType = scaleType } })
    }

    fun startPlaying() {
        val drawable = drawableOf(this) ?: return
        val item = drawable.videoItem
        val frames = maxOf(item.frames, 1)
        stopAnimation()
        animator = ValueAnimator.ofInt(0, frames - 1).apply {
            interpolator = LinearInterpolator()
            duration = frames * 1000L / maxOf(item.FPS, 1)
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            addUpdateListener { drawable.currentFrame = it.animatedValue as Int }
            start()
        }
        isAnimating = true
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        isAnimating = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    companion object {
        /** The view's SVGADrawable, or null when it shows something else. */
        fun drawableOf(view: SVGAImageView): SVGADrawable? = view.drawable as? SVGADrawable
    }
}
