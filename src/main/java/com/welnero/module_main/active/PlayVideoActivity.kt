/*
 * Plays one video full screen from the "url" and "cover" intent extras, using the Jzvd player with
 * the JZMediaExo engine. initData releases any other player, shows the cover as the poster, sets
 * up the source and starts playback. The lifecycle overrides pause, resume and release playback
 * through static Jzvd calls, in step with the activity.
 */
package com.welnero.module_main.active

import android.widget.ImageView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.module_main.R
import com.welnero.module_main.databinding.ActivityPlayVideoBinding

class PlayVideoActivity : BaseActivity<CustomViewModel, ActivityPlayVideoBinding>() {
    override fun getLayoutResId2(): Int = R.layout.activity_play_video
    override fun initView() {
    }

    override fun initData() {
        // Releasing first stops any player still active elsewhere before this one is set up.
        Jzvd.releaseAllVideos()
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER)
        mBinding.imgBack.setSingleClickListener { finish() }
        // A missing extra becomes the text "null" through toString, so url and cover are never
        // null.
        val url = intent.getStringExtra("url").toString()
        val cover = intent.getStringExtra("cover").toString()
        mBinding.player.posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        mBinding.player.posterImageView.loadImage(cover)
        mBinding.player.setVip(true)
        mBinding.player.setUp(JZDataSource(url, ""), Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        mBinding.player.startVideoAfterPreloading()
    }

    override fun initListeners() {
    }


    override fun onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }
}
