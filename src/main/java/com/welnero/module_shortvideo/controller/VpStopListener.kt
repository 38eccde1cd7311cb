/*
 * Relays an animator's lifecycle to the event bus, posting StopVpEvent(true) when an animation
 * starts and StopVpEvent(false) when it ends, so subscribers can react while it plays.
 */
package com.welnero.module_shortvideo.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.welnero.lib_common.entity.StopVpEvent
import org.greenrobot.eventbus.EventBus

class VpStopListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        EventBus.getDefault().post(StopVpEvent(false))
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        EventBus.getDefault().post(StopVpEvent(true))
    }
}
