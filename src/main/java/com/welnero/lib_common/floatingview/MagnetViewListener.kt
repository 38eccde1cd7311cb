/*
 * Taps on the floating view go to onClick; onRemove defaults to doing nothing.
 */
package com.welnero.lib_common.floatingview

/**
 * 悬浮球点击、移除回调
 */
interface MagnetViewListener {
    fun onClick(view: FloatingMagnetView)

    fun onRemove(view: FloatingMagnetView) {}
}
