/*
 * Forwards the ad view's hide event to the activity by simulating a tap on secondText.
 */
package com.welnero.module_shortvideo.detail

import com.welnero.lib_common.widget.VideoDetailAdView

class AdClickListener(
    @JvmField val activity: VideoDetailActivity
) : VideoDetailAdView.OnHideListener {

    override fun onHide() {
        activity.mBinding.secondText.performClick()
    }
}
