package com.welnero.module_shortvideo

import cn.jzvd.Jzvd
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.module_shortvideo.ShortVideoTest.Companion.mediaOf
import com.welnero.module_shortvideo.ShortVideoTest.Companion.user
import com.welnero.module_shortvideo.controller.DynamicController
import com.welnero.module_shortvideo.search.DynamicListActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** S6: a post's video full-screen (the route the post lists take, with the post as JSON), liked there. */
@RunWith(RobolectricTestRunner::class)
class PostVideoTest : AppTest() {

    @After
    fun release() {
        Jzvd.releaseAllVideos()
        mediaOf("A walk in the park").apply { articleType = 2; videoUrl = "" }
    }

    @Test
    fun aPostsVideoPlaysFullScreenAndIsLiked() {
        startMain()
        val me = user()
        val post = mediaOf("A walk in the park")
        post.articleType = 1
        post.videoUrl = "[\"/static/" + post.mediaId + ".mp4\"]"
        val item = runBlocking { getSquareRepository().getDynamicForId(post.mediaId) }
        navigateTo("/video/DynamicListActivity") { it.putString("dynamicItem", GsonUtils.toJson(item)) }
        val screen = launch<DynamicListActivity>(nextStarted(5000))
        assertTrue(waitFor({ screen.mBinding.recyclerView.childCount > 0 }, 5000))
        val controller = screen.mBinding.recyclerView.getChildAt(0).findViewById<DynamicController>(R.id.controller)
        assertTrue(controller.tvContent.text.toString() == "A walk in the park")
        controller.llLike.performClick()
        assertTrue(waitFor({ me.favors.contains(post.mediaId) && controller.tvLike.text.toString() == "${post.favorCount}" }, 5000))
    }
}
