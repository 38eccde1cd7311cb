/*
 * A custom View mapping a range of ms to two thumb positions in 0..1 and from there to pixels,
 * keeping the thumbs inside the view width. A touch picks the nearer thumb, moveThumb clamps it
 * against the other plus the minimum gap, and notifyChange reports absolute ms with the
 * MotionEvent action. The owner sets the minimum cut time, the listener and whether moves are
 * reported, and can set the selection through selectedMinValue and selectedMaxValue.
 */
package com.welnero.module_main.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * Two-thumb bar over the thumbnail strip that selects a time range between [absoluteMinValue] and
 * [absoluteMaxValue] (ms). The selection is never shorter than the minimum cut time.
 */
@SuppressLint("ViewConstructor")
class RangeSeekBar(
    context: Context,
    private val absoluteMinValue: Long,
    private val absoluteMaxValue: Long
) : View(context) {

    enum class Thumb { MIN, MAX }

    interface OnRangeSeekBarChangeListener {
        /**
         * action is the MotionEvent action that moved the range; isMin tells which thumb moved.
         */
        fun onRangeSeekBarValuesChanged(
            bar: RangeSeekBar,
            minValue: Long,
            maxValue: Long,
            action: Int,
            isMin: Boolean,
            pressedThumb: Thumb?
        )
    }

    private val thumbWidth = SizeUtils.dp2px(12f).toFloat()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val shadowPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }

    /** Normalised positions (0..1) of the two thumbs. */
    private var normalizedMin = 0.0
    private var normalizedMax = 1.0
    private var minCutTime = 0L
    private var notifyWhileDragging = false
    private var listener: OnRangeSeekBarChangeListener? = null
    private var pressedThumb: Thumb? = null

    var selectedMinValue: Long
        get() = toValue(normalizedMin)
        set(value) {
            // These setters only keep min not above max; they do not enforce the minimum cut time,
            // which only dragging applies.
            normalizedMin = toNormalized(value).coerceAtMost(normalizedMax)
            invalidate()
        }

    var selectedMaxValue: Long
        get() = toValue(normalizedMax)
        set(value) {
            normalizedMax = toNormalized(value).coerceAtLeast(normalizedMin)
            invalidate()
        }

    fun setMin_cut_time(minCutTime: Long) {
        this.minCutTime = minCutTime
    }

    fun setNotifyWhileDragging(flag: Boolean) {
        notifyWhileDragging = flag
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * At least 1, so equal bounds never cause a division by zero.
     */
    private fun range() = (absoluteMaxValue - absoluteMinValue).coerceAtLeast(1L)

    private fun toValue(normalized: Double) = absoluteMinValue + (normalized * range()).toLong()

    /**
     * Example: bounds 0..60000 and value 15000 give 0.25; values outside the bounds are clamped to
     * 0 or 1.
     */
    private fun toNormalized(value: Long) = ((value - absoluteMinValue).toDouble() / range()).coerceIn(0.0, 1.0)

    /**
     * A thumb's width is kept free on each side, because the min thumb draws left of its position
     * and the max thumb right of it.
     */
    private fun usableWidth() = (width - 2 * thumbWidth).coerceAtLeast(1f)

    /**
     * Example: width 500 and thumbWidth 36 leave 428 usable px, so 0.5 maps to 36 + 214 = 250.
     */
    private fun toScreen(normalized: Double) = (thumbWidth + normalized * usableWidth()).toFloat()

    private fun toNormalizedX(x: Float) = ((x - thumbWidth) / usableWidth()).toDouble().coerceIn(0.0, 1.0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Uses 62 dp when the parent places no limit on height, otherwise the height the parent
        // gives.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            SizeUtils.dp2px(62f) else MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = toScreen(normalizedMin)
        val right = toScreen(normalizedMax)
        // darken what is cut away
        canvas.drawRect(0f, 0f, left, height.toFloat(), shadowPaint)
        canvas.drawRect(right, 0f, width.toFloat(), height.toFloat(), shadowPaint)
        // frame of the kept range
        canvas.drawLine(left, 0f, right, 0f, linePaint)
        canvas.drawLine(left, height.toFloat(), right, height.toFloat(), linePaint)
        canvas.drawRect(RectF(left - thumbWidth, 0f, left, height.toFloat()), thumbPaint)
        canvas.drawRect(RectF(right, 0f, right + thumbWidth, height.toFloat()), thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                // The thumb nearer the touch is chosen; on a tie, e.g. both thumbs at one spot,
                // MIN wins.
                pressedThumb = if (Math.abs(x - toScreen(normalizedMin)) <= Math.abs(x - toScreen(normalizedMax))) {
                    Thumb.MIN
                } else {
                    Thumb.MAX
                }
                // Keeps a scrolling parent from taking the gesture while a thumb is dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveThumb(event.x)
                notifyChange(event.action)
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedThumb != null) {
                    moveThumb(event.x)
                    // Moves are reported only when the owner enabled it; otherwise only DOWN and
                    // UP reach the listener.
                    if (notifyWhileDragging) {
                        notifyChange(event.action)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pressedThumb != null) {
                    moveThumb(event.x)
                    // CANCEL is reported as ACTION_UP, so the listener finishes the drag the same
                    // way in both cases.
                    notifyChange(MotionEvent.ACTION_UP)
                }
                pressedThumb = null
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun moveThumb(x: Float) {
        // Example: bounds 0..60000 and minCutTime 15000 give a gap of 0.25; with the max thumb at
        // 0.5, the min thumb stops at 0.25.
        val minGap = toNormalized(absoluteMinValue + minCutTime)
        val position = toNormalizedX(x)
        if (pressedThumb == Thumb.MIN) {
            // The cap is floored at 0, so when the max thumb is closer than the gap the min thumb
            // stays at 0.
            normalizedMin = position.coerceAtMost((normalizedMax - minGap).coerceAtLeast(0.0))
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMax = position.coerceAtLeast((normalizedMin + minGap).coerceAtMost(1.0))
        }
        invalidate()
    }

    private fun notifyChange(action: Int) {
        // Reports absolute ms, not the 0..1 positions; isMin is derived from the thumb that moved.
        listener?.onRangeSeekBarValuesChanged(
            this, selectedMinValue, selectedMaxValue, action,
            pressedThumb == Thumb.MIN, pressedThumb
        )
    }
}
