/*
 * Image view for a slide puzzle. It darkens a random captchaWidth x captchaHeight hole and draws a
 * copy of the image under the hole at a horizontal offset the caller sets. reset picks the hole
 * and returns the piece to offset 0. onDraw cuts the piece lazily from the image as currently
 * drawn, so any size or image change must clear it first. matchCaptcha reports success when the
 * offset is within matchDeviation pixels of the hole's left edge.
 */
package com.welnero.lib_common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welnero.lib_common.R
import java.util.Random
import kotlin.math.abs

/**
 * 滑块验证码：在图片上随机挖出一块，滑块按 setCurrentSwipeValue 左右移动，
 * matchCaptcha 时与缺口位置相差不超过 matchDeviation 即验证成功
 */
class SwipeCaptchaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** 验证结果回调 */
    interface OnCaptchaMatchCallback {
        fun matchSuccess(view: SwipeCaptchaView?)
        fun matchFailed(view: SwipeCaptchaView?)
    }

    private var captchaWidth: Int
    private var captchaHeight: Int
    private var matchDeviation: Float

    /** 缺口左上角 */
    private var captchaX = 0
    private var captchaY = 0

    /** 滑块当前的水平偏移 */
    private var dragerOffset = 0

    /** 滑块图片（缺口处截出的部分） */
    private var maskBitmap: Bitmap? = null
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 0, 0, 0) }
    private val random = Random()
    private var onCaptchaMatchCallback: OnCaptchaMatchCallback? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeCaptchaView, defStyleAttr, 0)
        // Defaults are a 40 dp square hole and a 3 dp tolerance, converted to pixels by density.
        captchaWidth = a.getDimensionPixelSize(R.styleable.SwipeCaptchaView_captchaWidth, (40 * density).toInt())
        captchaHeight = a.getDimensionPixelSize(R.styleable.SwipeCaptchaView_captchaHeight, (40 * density).toInt())
        matchDeviation = a.getDimension(R.styleable.SwipeCaptchaView_matchDeviation, 3 * density)
        a.recycle()
    }

    fun setOnCaptchaMatchCallback(callback: OnCaptchaMatchCallback?) {
        onCaptchaMatchCallback = callback
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        maskBitmap = null
        reset()
    }

    /** 重新生成缺口，滑块回到起点 */
    fun reset() {
        dragerOffset = 0
        maskBitmap = null
        if (width > captchaWidth * 2 && height > captchaHeight) {
            // The hole's x lies in captchaWidth..width-captchaWidth-1, away from the piece's
            // starting place and from the right edge: width 300 with captchaWidth 40 gives
            // 40..259. A view too small for this keeps the previous position.
            captchaX = captchaWidth + random.nextInt(width - captchaWidth * 2)
            captchaY = random.nextInt(height - captchaHeight + 1)
        }
        invalidate()
    }

    /** 滑块可移动的最大值 */
    fun getMaxSwipeValue(): Int = (width - captchaWidth).coerceAtLeast(0)

    fun setCurrentSwipeValue(value: Int) {
        dragerOffset = value
        invalidate()
    }

    /** 松手后校验位置 */
    fun matchCaptcha() {
        // Example: a hole at x 120 with a tolerance of 3 dp at density 2 (6 px) accepts offsets
        // 114..126.
        if (abs(dragerOffset - captchaX) <= matchDeviation) {
            onCaptchaMatchCallback?.matchSuccess(this)
        } else {
            onCaptchaMatchCallback?.matchFailed(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        reset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0 || drawable == null) return
        // The piece is rebuilt here, after reset or a new image has cleared it, because cutting
        // needs both the view size and the drawable.
        if (maskBitmap == null) maskBitmap = createMask()
        val rect = Rect(captchaX, captchaY, captchaX + captchaWidth, captchaY + captchaHeight)
        canvas.drawRect(rect, holePaint)
        maskBitmap?.let { canvas.drawBitmap(it, dragerOffset.toFloat(), captchaY.toFloat(), null) }
    }

    /** 从当前显示内容截出缺口处的图片作为滑块 */
    private fun createMask(): Bitmap? {
        val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(full)
        // Padding and imageMatrix are applied as ImageView applies them when drawing, so the cut
        // matches the pixels on screen; the sub-bitmap size is clamped to stay inside the view.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.concat(imageMatrix)
        drawable.draw(canvas)
        return Bitmap.createBitmap(full, captchaX, captchaY,
            captchaWidth.coerceAtMost(width - captchaX), captchaHeight.coerceAtMost(height - captchaY))
    }
}
