package com.welnero.module_shortvideo

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.module_shortvideo.ShortVideoTest.Companion.mediaOf
import com.welnero.module_shortvideo.ShortVideoTest.Companion.popup
import com.welnero.module_shortvideo.ShortVideoTest.Companion.user
import com.welnero.module_shortvideo.controller.DynamicController
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.search.DynamicListActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sellazo.fa88976u3n.aggg.AppTest

/** S6: a post's video full-screen (the route the post lists take, with the post as JSON), liked there. */
@RunWith(RobolectricTestRunner::class)
class PostVideoTest : AppTest() {

    @After
    fun release() {
        Jzvd.releaseAllVideos()
        mediaOf("A walk in the park").apply { articleType = 2; videoUrl = "" }
        mediaOf("Paid photo set").apply { articleType = 2; videoUrl = "" }
    }

    /** A post given a video, opened full screen as its list opens it (the post as JSON): the screen and its controller. */
    private fun openVideo(post: server.State.Media): Pair<DynamicListActivity, DynamicController> {
        // the Short tab behind starts its first video before the post opens over it, so its late start can't take the player over
        waitFor({ Jzvd.CURRENT_JZVD != null }, 10000)
        post.articleType = 1
        post.videoUrl = "[\"/static/" + post.mediaId + ".mp4\"]"
        val item = runBlocking { getSquareRepository().getDynamicForId(post.mediaId) }
        navigateTo("/video/DynamicListActivity") { it.putString("dynamicItem", GsonUtils.toJson(item)) }
        val screen = launch<DynamicListActivity>(nextStarted(5000))
        assertTrue(waitFor({ screen.mBinding.recyclerView.childCount > 0 }, 5000))
        return screen to screen.mBinding.recyclerView.getChildAt(0).findViewById(R.id.controller)
    }

    @Test
    @Config(qualifiers = AppTest.PHONE)
    fun aPostsVideoPlaysFullScreenAndIsLiked() {
        startMain()
        val me = user()
        val post = mediaOf("A walk in the park")
        SERVER.state.files["static/${post.mediaId}.mp4"] = com.welnero.lib_jzvideo.PlayerTest.CLIP
        val (screen, controller) = openVideo(post)
        assertTrue(controller.tvContent.text.toString() == "A walk in the park")
        controller.llLike.performClick()
        assertTrue(waitFor({ me.favors.contains(post.mediaId) && controller.tvLike.text.toString() == "${post.favorCount}" }, 5000))
        // it plays, its time advancing (the display hands the player its surface)
        val player = screen.mBinding.recyclerView.getChildAt(0).findViewById<JzvdStdTikTok>(R.id.player)
        // as a display does, each texture view the player shows gets a surface once laid out, of the size it was given
        var shown: android.view.TextureView? = null
        val start = controller.findViewById<TextView>(R.id.tv_start_time)
        assertTrue(waitFor({
            player.textureView?.takeIf { it !== shown && it.isAttachedToWindow && it.height > 0 }?.let {
                shown = it
                it.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), it.width, it.height)
            }
            player.state == Jzvd.STATE_PLAYING && start.text.toString() !in listOf("", "00:00")
        }, 30000))
        // the player fills the screen's row, and its texture view the player
        assertTrue(shown!!.height == player.height && player.height > screen.resources.displayMetrics.heightPixels / 2)
        assertRoom(player)
        // a drag of the seek bar shows the time panel, its release hides it
        val bar = controller.seekBar
        val down = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 90f))
            bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 5f, 0))
        assertEquals(View.VISIBLE, controller.findViewById<View>(R.id.ll_show_time).visibility)
        assertEquals(View.GONE, controller.findViewById<View>(R.id.ll).visibility)
        bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 90f, 5f, 0))
        assertEquals(View.GONE, controller.findViewById<View>(R.id.ll_show_time).visibility)
        assertEquals(View.VISIBLE, controller.findViewById<View>(R.id.ll).visibility)
    }

    /** S6 pay gate: a coin post's video, locked, is fetched again and asks for its coins. */
    @Test
    fun aLockedPostsVideoAsksForItsCoins() {
        startMain()
        val me = user(coins = 0)
        val post = mediaOf("Paid photo set")
        val (screen, controller) = openVideo(post)
        assertTrue(waitFor({ controller.tv_vip.text.toString() == "Preview5Second,3Gold coins unlock full version" }, 5000))
        controller.llAllVideo.performClick()
        assertEquals("3", popup(screen, CoinPayDialog::class.java)!!.tv_coin.text.toString())
        assertTrue(!me.bought.contains(post.mediaId) && !screen.isFinishing)
    }
}
