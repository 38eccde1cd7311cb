/*
 * Opens the like route after startMain and asserts that the started intent targets
 * V2LIkeOrCommentOrNoticeActivity. It then launches that activity and expects the title "like" and
 * a resumed LikeFragment.
 */
package com.welnero.module_mine

import com.welnero.lib_common.navigateTo
import com.welnero.module_im.message.LikeFragment
import com.welnero.module_im.message.V2LIkeOrCommentOrNoticeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** The route the message centre's "Like" names, "/mine/MessageLikeActivity", opens the list of likes. */
@RunWith(RobolectricTestRunner::class)
class RouteTest : AppTest() {

    @Test
    fun theLikeRouteOpensTheLikes() {
        startMain()
        navigateTo("/mine/MessageLikeActivity")
        val intent = nextStarted(5000)!!
        assertEquals(V2LIkeOrCommentOrNoticeActivity::class.java.name, intent.component!!.className)
        val likes = launch<V2LIkeOrCommentOrNoticeActivity>(intent)
        assertEquals("like", likes.mBinding.toolbar.tvTitle.text.toString())
        // The LikeFragment is added asynchronously, so the test waits up to 5000 ms for it to
        // resume.
        assertTrue(waitFor({ likes.supportFragmentManager.fragments.any { it is LikeFragment && it.isResumed } }, 5000))
    }
}
