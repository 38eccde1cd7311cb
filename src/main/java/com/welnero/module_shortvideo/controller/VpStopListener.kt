package com.welnero.module_shortvideo.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.welnero.lib_common.entity.StopVpEvent
import q6.for_

/**
 * Broadcasts StopVpEvent(true) when an animation starts and StopVpEvent(false) when it ends.
 */
class VpStopListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        for_.if__4().case__4(StopVpEvent(false))
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        for_.if__4().case__4(StopVpEvent(true))
    }
}
