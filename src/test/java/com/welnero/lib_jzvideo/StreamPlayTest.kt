package com.welnero.lib_jzvideo

import android.graphics.SurfaceTexture
import android.view.ViewGroup
import app.a.syronex.StreamListFragment
import app.syronex.detail.StreamActivity
import cn.jzvd.Jzvd
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_jzvideo.ijk.JZMediaNoCacheExo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/**
 * J2: a free anchor's live room plays her HLS stream (an .m3u8 playlist naming one .ts segment, both
 * served by the stand-in) through the no-cache ExoPlayer back-end, on ExoPlayer's own clock.
 */
@RunWith(RobolectricTestRunner::class)
class StreamPlayTest : AppTest() {

    @After
    fun restore() {
        Jzvd.releaseAllVideos()
        SERVER.state.files.keys.removeIf { it.endsWith(".m3u8") || it.endsWith(".ts") }
    }

    @Test
    fun aFreeAnchorsLiveRoomPlaysHerHlsStream() {
        val room = SERVER.state.media.values.first { it.title == "Evening live" }
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:8\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:8.0,\nlive.ts\n"
        for (p in listOf("480", "720")) SERVER.state.files["static/${room.mediaId}-$p.m3u8"] = playlist.toByteArray()
        SERVER.state.files["static/live.ts"] = SEGMENT

        // Live tab -> the anchors' list -> Mia's room
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(3).performClick()
        var list: StreamListFragment? = null
        assertTrue(waitFor({
            list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<StreamListFragment>().firstOrNull()
            list != null && list!!.isResumed && list!!.adapter.data.isNotEmpty()
        }, 10000))
        val position = list!!.adapter.data.indexOfFirst { (it as ShortVideoItem).anchor?.name == "Mia" }
        list!!.binding.rv.scrollToPosition(position)
        waitFor({ false }, 200)
        list!!.binding.rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val activity = launch<StreamActivity>(nextStarted(3000)!!)
        val player = activity.mBinding.videoPlayer
        assertTrue(waitFor({ player.textureView != null }, 5000))

        // the display hands the player's TextureView its surface; ExoPlayer loads the playlist and segment
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 48, 32)
        assertTrue(waitFor({ player.state == Jzvd.STATE_PLAYING }, 10000))
        val media = player.mediaInterface as JZMediaNoCacheExo
        assertTrue(media.exoPlayer.currentManifest is HlsManifest)
        assertTrue(media.exoPlayer.isCurrentMediaItemLive)
        assertTrue(waitFor({ media.exoPlayer.isPlaying }, 5000))
    }

    companion object {
        /** An 8 s, 48x32 H.264 MPEG-TS segment (made with ffmpeg: a blue frame, 1 fps). */
        val SEGMENT: ByteArray = StreamPlayTest::class.java.getResourceAsStream("/media/live.ts")!!.readBytes()
    }
}
