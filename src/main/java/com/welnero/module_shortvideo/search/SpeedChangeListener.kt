/*
 * Forwards each speed checked in the speed popup directly to the wrapped player's media interface
 * through setSpeed.
 */
package com.welnero.module_shortvideo.search

import com.welnero.lib_common.dialog.SpeedPopupView
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok

class SpeedChangeListener(val player: JzvdStdTikTok) : SpeedPopupView.OnSpeedCheckListener {

    override fun onSpeedChecked(speed: Float) {
        player.mediaInterface.setSpeed(speed)

    }
}
