package com.welnero.lib_jzvideo

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.jzvd.Jzvd
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_jzvideo.custom.JzvdStdCustom
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.module_shortvideo.detail.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.MainActivity

/**
 * J1: a video of the short-video list plays on its detail page (JzvdStdCustom) through the ExoPlayer
 * back-end, which loads the clip the stand-in serves. The host has no video decoder, so ExoPlayer
 * plays the clip on its own clock: states, positions, seeks and speed are ExoPlayer's.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTest() {

    @After
    fun restore() {
        Jzvd.releaseAllVideos()
        SERVER.state.dictionary["videolook"] = "10"
        SERVER.state.media.values.first { it.title == "VIP short" }.ownerId = SERVER.state.users.values.first().userId
        SERVER.state.users.values.forEach { it.vipFlag = 0 }
    }

    /** The video's detail page, opened by the route the list items take; the stand-in serves its file. */
    private fun openDetail(title: String): VideoDetailActivity {
        Jzvd.releaseAllVideos()
        val media = SERVER.state.media.values.first { it.title == title }
        SERVER.state.files["static/${media.mediaId}.mp4"] = CLIP
        navigateTo("/video/VideoDetailActivity") { it.putString("id", media.mediaId) }
        val detail = launch<VideoDetailActivity>(nextStarted(5000))
        assertTrue(waitFor({ detail.videoItem != null }, 10000))
        return detail
    }

    /** Taps play; the display then hands the player's TextureView its surface, as a device's does. */
    private fun play(player: JzvdStdCustom): JZMediaExo {
        player.startButton.performClick()
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 48, 32)
        assertTrue(waitFor({ player.state == Jzvd.STATE_PLAYING }, 30000))
        return player.mediaInterface as JZMediaExo
    }

    private fun touch(view: View, action: Int, downTime: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    @Test
    fun aVideoPlaysPausesSeeksSpeedsUpAndGoesFullScreen() {
        startMain()
        val detail = openDetail("Free short")
        val player = detail.mBinding.videoPlayer
        val media = play(player)
        assertEquals(4000, player.duration)
        assertTrue(waitFor({ player.currentPositionWhenPlaying > 1000 }, 10000))
        // the progress ticks drive the bar and the time label
        assertTrue(waitFor({ player.progressBar.progress > 0 && player.currentTimeTextView.text != "00:00" }, 3000))

        // pause and resume with the play button
        player.startButton.performClick()
        assertEquals(Jzvd.STATE_PAUSE, player.state)
        assertFalse(media.exoPlayer.playWhenReady)
        waitFor({ false }, 300)
        val paused = player.currentPositionWhenPlaying
        waitFor({ false }, 500)
        assertEquals(paused, player.currentPositionWhenPlaying)
        player.startButton.performClick()
        assertTrue(waitFor({ player.state == Jzvd.STATE_PLAYING && media.exoPlayer.playWhenReady }, 3000))

        // a long press plays at double speed until the finger lifts
        val down = SystemClock.uptimeMillis()
        touch(player.textureViewContainer, MotionEvent.ACTION_DOWN, down)
        assertTrue(waitFor({ player.hasLongPress }, 3000))
        assertEquals(2f, media.exoPlayer.playbackParameters.speed, 0f)
        touch(player.textureViewContainer, MotionEvent.ACTION_UP, down)
        assertEquals(1f, media.exoPlayer.playbackParameters.speed, 0f)

        // full screen: the player moves to the window, with its speed button; back returns it
        player.fullscreenButton.performClick()
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen)
        assertTrue(player.parent === detail.window.decorView)
        assertEquals(View.VISIBLE, player.tvSpeed.visibility)
        detail.onBackPressed()
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen)
        assertFalse(detail.isFinishing)

        // 15 s back stops at the start; 15 s forward at the end, which completes the video
        assertTrue(waitFor({ player.currentPositionWhenPlaying > 1000 }, 10000))
        player.findViewById<View>(R.id.img_backward).performClick()
        assertTrue(waitFor({ player.currentPositionWhenPlaying < 1000 }, 3000))
        player.findViewById<View>(R.id.img_forward).performClick()
        assertTrue(waitFor({ player.state == Jzvd.STATE_AUTO_COMPLETE }, 5000))
        assertTrue(detail.isFinished)
        assertEquals(View.VISIBLE, player.rl_retry.visibility)
    }

    @Test
    fun thePreviewStopsAViewerWithoutVipAtTheLimitButNotTheOwnerOrAVip() {
        SERVER.state.dictionary["videolook"] = "1"
        val main = startMain()
        val me = SERVER.state.users[getUserInfo()!!.userId]!!

        // not VIP: the VIP video stops at 1 s and offers VIP
        var detail = openDetail("VIP short")
        var player = detail.mBinding.videoPlayer
        assertFalse(player.isVip)
        play(player)
        assertTrue(waitFor({ player.totalTimeTextView.text.toString() == "00:01" }, 3000))
        assertTrue(waitFor({ player.rl_retry.visibility == View.VISIBLE }, 10000))
        assertEquals(Jzvd.STATE_NORMAL, player.state)
        assertEquals(View.VISIBLE, detail.mBinding.firstLinearLayout.visibility)
        assertEquals("Preview1Seconds, recharge VIP to watch the full video", detail.mBinding.tenthText.text.toString())

        // the owner of the video watches it whole
        SERVER.state.media.values.first { it.title == "VIP short" }.ownerId = me.userId
        detail = openDetail("VIP short")
        player = detail.mBinding.videoPlayer
        assertTrue(player.isVip)
        play(player)
        assertTrue(waitFor({ player.currentPositionWhenPlaying > 1500 }, 10000))
        assertEquals(View.GONE, player.rl_retry.visibility)

        // a viewer who became VIP (the Me page refreshes the account) too
        SERVER.state.media.values.first { it.title == "VIP short" }.ownerId = SERVER.state.users.values.first().userId
        me.vipFlag = 1
        Jzvd.releaseAllVideos()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        assertTrue(waitFor({ getUserInfo()!!.vipFlag }, 10000))
        detail = openDetail("VIP short")
        player = detail.mBinding.videoPlayer
        assertTrue(player.isVip)
        play(player)
        assertTrue(waitFor({ player.currentPositionWhenPlaying > 1500 }, 10000))
        assertEquals(View.GONE, player.rl_retry.visibility)
        assertEquals(View.GONE, detail.mBinding.firstLinearLayout.visibility)
    }

    companion object {
        /** A 4 s, 48x32 H.264 clip (made with ffmpeg: a blue frame, 5 fps). */
        val CLIP: ByteArray = PlayerTest::class.java.getResourceAsStream("/media/clip.mp4")!!.readBytes()
    }
}
