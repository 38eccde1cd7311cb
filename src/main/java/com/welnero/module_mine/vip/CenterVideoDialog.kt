/*
 * Center popup that plays the video at GlobalState.digitalYuanUrl in a JzvdStd player; a caller
 * shows it and then starts playback through player. Every way of closing goes through dismiss,
 * which also releases playback.
 */
package com.welnero.module_mine.vip

import android.content.Context
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.GlobalState

class CenterVideoDialog(context: Context) : CenterPopupView(context) {

    lateinit var player: JzvdStd

    lateinit var img_close: ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_center_video
    }

    override fun onCreate() {
        img_close = findViewById(R.id.img_close)
        player = findViewById(R.id.player)
        player.setUp(GlobalState.digitalYuanUrl, "")

        img_close.setSingleClickListener { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after super.dismiss, so the video stops whenever the popup closes, whether by
        // the close button or otherwise.
        Jzvd.releaseAllVideos()
    }
}
