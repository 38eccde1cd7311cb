/*
 * Drives the long-video screens of the app under Robolectric. Each test starts the main shell,
 * taps or routes to a screen, then polls with waitFor until the lists loaded from SERVER show the
 * expected texts or adapter rows. The open helper goes through navigateTo and launches the intent
 * the app started. The series helper taps the Videos tab and then its third tag, and returns the
 * resumed ShortVideoTopicFragment once its sections match. A test that edits
 * SERVER.state.categories puts the saved copy back in a finally block, since that state outlives
 * the test.
 */
package com.welnero.module_shortvideo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.jzvd.Jzvd
import com.welnero.lib_common.navigateTo
import com.welnero.module_shortvideo.ShortVideoTest.Companion.all
import com.welnero.module_shortvideo.ShortVideoTest.Companion.mediaOf
import com.welnero.module_shortvideo.detail.VideoDetailActivity
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment
import com.welnero.module_shortvideo.screen.AllScreenItemActivity
import com.welnero.module_shortvideo.video.VideoListFragment
import com.welnero.module_shortvideo.video.VideoVipActivity
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment
import com.welnero.module_shortvideo.video.rank.RankActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** S7–S10: the long-video channel tab, a section's "more" list, rankings, the VIP and gold areas. */
@RunWith(RobolectricTestRunner::class)
class VideoChannelTest : AppTest() {

    /**
     * Jzvd keeps its current player in a static field (CURRENT_JZVD, checked below), so every
     * player is released after each test to keep one test's playback out of the next.
     */
    @After
    fun release() {
        Jzvd.releaseAllVideos()
    }

    /** The screen a route names, as the app opens it. */
    private fun <T : Activity> open(route: String, args: (Bundle) -> Unit): T {
        // The caller's lambda fills the route's extras. Robolectric only records the start, so the
        // next line picks up that intent and builds the activity itself.
        navigateTo(route) { args(it) }
        // If nothing starts within 5000 ms, nextStarted gives null and launch then throws on it.
        return launch(nextStarted(5000))
    }

    /** Videos → Series, as a user taps them; the channel once it lists the given sections. */
    private fun series(activity: sellazo.fa88976u3n.aggg.MainActivity, sections: List<String>): ShortVideoTopicFragment {
        (activity.mBinding.recyclerView as ViewGroup).getChildAt(1).performClick()
        // Child 1 of the bottom bar is Videos, as StartTest's tab order shows (Short, Videos,
        // ...). Its page is the VideoListFragment, awaited until resumed.
        assertTrue(waitFor({ all(activity).any { it is VideoListFragment && it.isResumed } }, 10000))
        // The fragment's binding.rv is its row of category tags, such as "Today's update" and
        // "Movies" in the next test.
        val tags = (all(activity).first { it is VideoListFragment } as VideoListFragment).binding.rv
        // Tags are bound only after the server answers, so the wait is for at least three; index 2
        // is the tag opened here.
        assertTrue(waitFor({ tags.childCount > 2 }, 5000))
        tags.getChildAt(2).performClick()
        var channel: ShortVideoTopicFragment? = null
        assertTrue(waitFor({
            // The fragment is searched again on each poll, because the resumed channel may only
            // appear after the tap is handled.
            channel = all(activity).filterIsInstance<ShortVideoTopicFragment>().firstOrNull { it.isResumed }
            // List equality needs the same names in the same order. A missing channel, adapter or
            // data gives null, which never equals the list, so polling goes on.
            channel?.adapter?.data?.map { it.categoryName } == sections
        }, 10000))
        // Non-null here, because the wait could only succeed once channel had matched the
        // sections.
        return channel!!
    }

    @Test
    fun theVideosTabListsItsChannelAndOpensAVideo() {
        val activity = startMain()
        (activity.mBinding.recyclerView as ViewGroup).getChildAt(1).performClick()
        assertTrue(waitFor({ all(activity).any { it is VideoListFragment && it.isResumed } }, 10000))
        val tab = all(activity).first { it is VideoListFragment } as VideoListFragment
        assertTrue(waitFor({ texts(tab.binding.rv).containsAll(listOf("Today's update", "Movies")) }, 5000))
        var page: VideoMainListItemFragment? = null
        assertTrue(waitFor({
            // The page is the first resumed VideoMainListItemFragment whose adapter already has
            // rows. isNullOrEmpty covers both a missing adapter and empty data.
            page = all(activity).filterIsInstance<VideoMainListItemFragment>().firstOrNull { it.isResumed && !it.adapter?.data.isNullOrEmpty() }
            page != null
        }, 10000))
        val list = page!!.adapter!!
        // Titles are compared in order, so a change in the server's sort or an extra video fails
        // here.
        assertEquals(listOf("Free movie", "Coin movie", "Level movie"), list.data.map { it.video?.videoTitle })
        // a tap opens the video's page
        page!!.binding.recyclerView.scrollToPosition(list.headerLayoutCount)
        // Adapter positions count the header rows, so headerLayoutCount is the first video's
        // position. A view holder exists only after a layout pass, hence the wait after scrolling.
        assertTrue(waitFor({ page!!.binding.recyclerView.findViewHolderForAdapterPosition(list.headerLayoutCount) != null }, 3000))
        page!!.binding.recyclerView.findViewHolderForAdapterPosition(list.headerLayoutCount)!!.itemView.performClick()
        val next = nextStarted(3000)!!
        assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
        // The detail page gets the media id as its "id" extra, the same extra VideoDetailTest
        // routes with.
        assertEquals(mediaOf("Free movie").mediaId, next.getStringExtra("id"))
    }

    /** S7, S8: a channel of several sections scrolls while the Short tab's player is current, and a film opens. */
    @Test
    fun aChannelOfSeveralSectionsScrollsAndOpensAFilm() {
        val activity = startMain()
        // Waits until the Short tab has a current player, so the channel below is scrolled while
        // one is playing.
        assertTrue(waitFor({ Jzvd.CURRENT_JZVD != null }, 10000))
        val channel = series(activity, listOf("Dramas", "Documentaries"))
        val rows = channel.binding.recyclerView
        // Jumping to the last row and back makes the channel bind rows while that player is
        // current. waitFor({ false }, 300) always times out and only runs the main looper for 300
        // ms.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitFor({ false }, 300)
        val header = channel.adapter.headerLayoutCount
        rows.scrollToPosition(header)
        assertTrue(waitFor({ rows.findViewHolderForAdapterPosition(header) != null }, 3000))
        val first = rows.findViewHolderForAdapterPosition(header)!!.itemView
        // Each section row holds a nested film list with the id rv. Its first child must open
        // "Drama film".
        first.findViewById<ViewGroup>(R.id.rv).getChildAt(0).performClick()
        val next = nextStarted(3000)!!
        assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
        assertEquals(mediaOf("Drama film").mediaId, next.getStringExtra("id"))
    }

    /** S7, S8: a section of each style the channel's adapter has shows and scrolls; a film opens from styles 2 and 7. */
    @Test
    fun aSectionOfEachStyleShowsAndOpensAFilm() {
        val activity = startMain()
        // This is the live list the server answers from, so it is edited in place and restored
        // from saved in finally.
        val categories = SERVER.state.categories
        val saved = categories.toList()
        // Each value becomes one section named "Style n". Style n therefore sits at index
        // styles.indexOf(n) after the header rows.
        val styles = listOf(0, 1, 2, 3, 4, 5, 6, 7, 10)
        // the channel "Series" (22) gets one section a style, each listing Dramas' (221) film
        val dramas = categories.first { it["categoryId"] == "221" }
        // Removing every child of 22 leaves only the nine new sections, so series can demand that
        // exact list of names.
        categories.removeAll { it["parentId"] == "22" }
        // The LinkedHashMap copy keeps Dramas' other keys, including categoryId 221, so every
        // section lists that category's film. Only secondCategoryName and layout change.
        styles.forEach { s -> categories.add(LinkedHashMap(dramas).apply { put("secondCategoryName", "Style $s"); put("layout", s) }) }
        try {
            val channel = series(activity, styles.map { "Style $it" })
            val rows = channel.binding.recyclerView
            val header = channel.adapter.headerLayoutCount
            fun section(s: Int): View {
                // For example, style 7 is at index 7 and so at header + 7, while style 10 is at
                // index 8.
                val position = header + styles.indexOf(s)
                rows.scrollToPosition(position)
                assertTrue(waitFor({ rows.findViewHolderForAdapterPosition(position) != null }, 3000))
                return rows.findViewHolderForAdapterPosition(position)!!.itemView
            }
            // each shows its film (a style-10 card shows the film's length, not its title)
            styles.forEach { s ->
                val row = section(s)
                // The message carries the row's texts, so a failure shows what that style did
                // display.
                assertTrue("style $s: ${texts(row)}", texts(row).containsAll(listOf("Style $s", if (s == 10) "01:00" else "Drama film")))
            }
            section(2).findViewById<ViewGroup>(R.id.rv).getChildAt(0).performClick()
            assertEquals(mediaOf("Drama film").mediaId, nextStarted(3000)!!.getStringExtra("id"))
            // Style 7 is opened through its view with the id view, not through a nested list.
            section(7).findViewById<View>(R.id.view).performClick()
            val next = nextStarted(3000)!!
            assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
            assertEquals(mediaOf("Drama film").mediaId, next.getStringExtra("id"))
        } finally {
            // Refilling the same list object, rather than replacing it, is what the server keeps
            // reading.
            categories.clear(); categories.addAll(saved)
        }
    }

    @Test
    fun aSectionsMoreListsItsVideos() {
        startMain()
        // The "more" screen for section 211, opened with the extras a section passes: its topicId,
        // its title and videoType 1.
        val screen = open<AllScreenItemActivity>("/video/AllScreenItemActivity") {
            it.putString("topicId", "211"); it.putString("title", "Classics"); it.putInt("videoType", 1)
        }
        assertTrue(waitFor({ texts(screen.window.decorView).containsAll(listOf("Classics", "Free movie", "Coin movie", "Level movie")) }, 8000))
        // "Free short" must not be among the texts, so that title is absent from this list.
        assertTrue(!texts(screen.window.decorView).contains("Free short"))
    }

    @Test
    fun theRankingsOrderByViewsAndTheGoldAreaHoldsCoinVideos() {
        startMain()
        // 1000 views should rank the coin movie within the first page of results.
        mediaOf("Coin movie").viewCount = 1000
        val rank = open<RankActivity>("/video/RankActivity") { it.putInt("type", 0) }
        assertTrue(waitFor({ texts(rank.window.decorView).contains("Coin movie") }, 8000))
        // Texts are collected in view-tree order. Coming before the "Pull Up To Load More" footer
        // means the movie is among the rows already loaded.
        assertTrue(texts(rank.window.decorView).indexOf("Coin movie") < texts(rank.window.decorView).indexOf("Pull Up To Load More"))
        // the gold-coin area: coin videos only
        val gold = open<VideoVipActivity>("/video/VideoVipActivity") { it.putInt("type", 1) }
        assertTrue(waitFor({ texts(gold.window.decorView).containsAll(listOf("Gold coin area", "Coin movie")) }, 8000))
        // The gold area with type 1 must not list the free movie.
        assertTrue(!texts(gold.window.decorView).contains("Free movie"))
    }
}
