/*
 * Passes the speed picked in the popup straight to the player's media interface, unchanged.
 */
package com.welnero.module_shortvideo.home

import com.welnero.lib_common.dialog.SpeedPopupView
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok

class SpeedChangeListener(private val videoPlayer: JzvdStdTikTok) : SpeedPopupView.OnSpeedCheckListener{
    override fun onSpeedChecked(speed: Float) {
        videoPlayer.mediaInterface.setSpeed(speed)
    }

}
