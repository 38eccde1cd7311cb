/*
 * A drawer popup that offers four playback speeds. onCreate fills a SpeedAdapter with 0.5x to
 * 2.0x, with 1.0x checked. A click marks that row, dismisses the drawer, then reports the float
 * speed through onCheckSpeedClickListener. Widths are derived from screen size against a 375 base.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.entity.SpeedResponse
import com.lxj.xpopup.core.DrawerPopupView

class SpeedPopupView(context: Context) : DrawerPopupView(context) {
    companion object {
        const val MARGIN = 0
    }

    lateinit var adapter: SpeedAdapter
    override fun getImplLayoutId(): Int {
        return R.layout.speed_pop
    }

    /**
     * Uses 200/375 of the real display width; for example, 1080 px gives 576. Without a
     * WindowManager, MATCH_PARENT (-1) enters the formula, and integer division yields 0.
     */
    override fun getMinimumWidth(): Int {
        return ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
            ?.let {
                val point = Point()
                it.defaultDisplay.getRealSize(point)
                point.x
            } ?: ViewGroup.LayoutParams.MATCH_PARENT) * 200 / 375
    }

    interface OnSpeedCheckListener {
        fun onSpeedChecked(speed: Float)
    }

    /**
     * When null, a click only updates the selection and dismisses.
     */
    var onCheckSpeedClickListener: OnSpeedCheckListener? = null

    override fun onCreate() {
        val ll = findViewById<LinearLayout>(R.id.ll)
        val rv = findViewById<RecyclerView>(R.id.rv)

        adapter = SpeedAdapter()
        rv.adapter = adapter

        adapter.setNewData(
            mutableListOf(
                SpeedResponse("0.5x"),
                SpeedResponse("1.0x", true),
                SpeedResponse("1.5x"),
                SpeedResponse("2.0x"),
            )
        )
        // Positions 0 to 3 match the list order; any other position reports 1.0f. The listener
        // runs after dismiss is called.
        adapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                adapter.selectSpeed(position)
            }
            dismiss()
            onCheckSpeedClickListener?.onSpeedChecked(
                when (position) {
                    0 -> {
                        0.5f
                    }
                    1 -> {
                        1.0f
                    }
                    2 -> {
                        1.5f
                    }
                    3 -> {
                        2.0f
                    }
                    else -> {
                        1.0f
                    }
                }
            )
        }

        // The ratio comes from screen height over 375. Because MARGIN is 0, every margin becomes 0
        // and only the width changes; for example, a height of 2340 gives a ratio of 6.24 and a
        // width of 1248 px.
        val ratio = ScreenUtils.getScreenHeight() / 375f
        val lp = ll.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(
            (MARGIN * ratio).toInt(),
            (MARGIN * ratio).toInt(),
            (MARGIN * ratio).toInt(),
            (MARGIN * ratio).toInt(),
        )
        lp.width = (200 * ratio).toInt()
        ll.layoutParams = lp
    }
}
