/*
 * Robolectric tests of the events screens: the list in the bottom bar's tab at index 2, the event
 * detail page, the show order form and the event's video player. Each test edits the server's
 * events directly (likes, joins, shows, status) and then reaches the app, either by tapping the
 * bottom bar or through navigateTo with an event id. It checks both the server's records and the
 * views. The helpers find the current user by its token, reload the app's user info after a VIP
 * change, and scroll a list row by row to find a row by its text.
 */
package com.welnero.module_main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.getToken
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.mineRepository
import com.welnero.module_main.active.ActiveDetailActivity
import com.welnero.module_main.active.ActiveFragment
import com.welnero.module_main.active.PlayVideoActivity
import com.welnero.module_main.active.SendActiveShowActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** Events (the Posts tab): the list, likes, the VIP rule, joining, show orders and the event's video. */
@RunWith(RobolectricTestRunner::class)
class EventsTest : AppTest() {

    /**
     * The server user holding the app's current token. It throws if the token is unknown, for
     * example while it is emptied.
     */
    private fun me() = SERVER.state.tokens[getToken()]!!

    /**
     * The first event with that title; it throws NoSuchElementException if there is none.
     */
    private fun event(title: String) = SERVER.state.actives.first { it.title == title }

    /**
     * Changes the flag on the server, then reloads the user info through the repository, so the
     * app has the new VIP state before the next tap.
     */
    private fun setVip(vip: Boolean) {
        me().vipFlag = if (vip) 1 else 0
        runBlocking { mineRepository.getMyUserInfo() }
    }

    /**
     * Each position is scrolled into view and given 100 ms to be bound; positions still without a
     * holder are skipped. Returns the first row whose texts include text, or else fails, listing
     * every text in the list.
     */
    private fun row(rv: RecyclerView, text: String): View {
        for (i in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(i)
            waitFor({ false }, 100)
            val row = rv.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (texts(row).contains(text)) return row
        }
        throw AssertionError("no row $text in ${texts(rv)}")
    }

    /**
     * Opens the detail page by route with the int id. It waits up to 10 s until the event has
     * loaded and the list has a row; row 0 holds the event card the tests use.
     */
    private fun openEvent(id: Int): ActiveDetailActivity {
        navigateTo("/square/ActiveDetailActivity") { it.putInt("id", id) }
        val page = launch<ActiveDetailActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ page.activeResponse != null && page.mBinding.rv.childCount > 0 }, 10000))
        return page
    }

    /** M11: the Posts tab lists the events; a like counts; an event not joined opens only for a VIP. */
    @Test
    fun m11_eventsAreListedLikedAndOpenOnlyForAVip() {
        val main = startMain()
        setVip(false)
        // Likes and joins are cleared, so one tap makes the like count read 1 and the event counts
        // as not joined.
        val walk = event("Photo walk")
        walk.likes.clear()
        walk.joins.clear()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(2).performClick()
        assertTrue(waitFor({ main.supportFragmentManager.fragments.any { it is ActiveFragment && it.isResumed } }, 10000))
        val list = main.supportFragmentManager.fragments.first { it is ActiveFragment } as ActiveFragment
        // Two events are expected on the first page.
        assertTrue(waitFor({ list.adapter.itemCount == 2 }, 10000))
        // pulling up asks for the next page, which repeats no event
        val asked = SERVER.calls.count { it == "activity/active/list" }
        list.onLoadMore(list.binding.refreshLayout)
        assertTrue(waitFor({ SERVER.calls.count { it == "activity/active/list" } > asked }, 5000))
        waitFor({ false }, 300)
        assertEquals(2, list.adapter.itemCount)
        row(list.binding.rv, "Photo walk").findViewById<View>(R.id.ll_like).performClick()
        // One like after the clear above: the server holds the user's id and the row shows 1.
        assertTrue(waitFor({ walk.likes.contains(me().userId) && texts(row(list.binding.rv, "Photo walk")).contains("1") }, 5000))

        row(list.binding.rv, "Photo walk").performClick()
        // Not joined and not VIP: nothing opens within 500 ms, and the VIP text appears in the
        // window instead.
        assertNull("a guest without VIP opened an event", nextStarted(500))
        assertTrue(texts(main.window.decorView).contains("Recharge VIP to view"))
        setVip(true)
        row(list.binding.rv, "Photo walk").performClick()
        val open = nextStarted(5000)!!
        assertEquals(ActiveDetailActivity::class.java.name, open.component!!.className)
        assertEquals(walk.id, open.getIntExtra("id", 0))
    }

    /** M12: joining an event shows "Post orders"; the order posted comes back on the event's page. */
    @Test
    fun m12_aJoinedUserPostsAShowOrder() {
        startMain()
        val walk = event("Photo walk")
        walk.joins.remove(me().userId)
        walk.shows.clear()
        val page = openEvent(walk.id)
        // the event's picture shows in its grid
        assertTrue(waitFor({ page.mBinding.rv.getChildAt(0).findViewById<RecyclerView>(R.id.rv).childCount == 1 }, 3000))
        // Before joining, the toolbar's right button is hidden.
        assertEquals(View.GONE, page.mBinding.toolbar.tvRight.visibility)
        page.mBinding.rv.getChildAt(0).findViewById<View>(R.id.tv_btn).performClick()
        assertTrue(waitFor({ walk.joins.contains(me().userId) && page.activeResponse?.joined == true }, 5000))
        assertEquals(View.VISIBLE, page.mBinding.toolbar.tvRight.visibility)
        assertEquals("Post orders", page.mBinding.toolbar.tvRight.text.toString())
        page.mBinding.toolbar.tvRight.performClick()
        val form = launch<SendActiveShowActivity>(nextStarted(5000)!!)
        form.mBinding.etContent.setText("Me at the lake")
        form.mBinding.bottomBar.btnSubmit.performClick()
        // Submitting stores one show on the event and finishes the form.
        assertTrue(waitFor({ walk.shows.size == 1 && form.isFinishing }, 5000))
        assertEquals("Me at the lake", walk.shows[0]["text"])
        assertTrue(waitFor({ texts(page.mBinding.rv).contains("Me at the lake") }, 5000))
        // Once the order is posted, the same button reads "Order posted".
        assertEquals("Order posted", page.mBinding.toolbar.tvRight.text.toString())
    }

    /** M12 rules: no join when not logged in, when the event is closed, or when joined already. */
    @Test
    fun m12_joinIsRefusedLoggedOutClosedOrJoinedAlready() {
        startMain()
        // an event that is gone: "Post orders" has no event to read and does nothing
        navigateTo("/square/ActiveDetailActivity") { it.putInt("id", 999) }
        val gone = launch<ActiveDetailActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ gone.viewModel.errorState.value?.code == 1020 }, 5000))
        gone.mBinding.toolbar.tvRight.performClick()
        assertNull(nextStarted(500))
        val walk = event("Photo walk")
        walk.joins.remove(me().userId)
        val page = openEvent(walk.id)
        // Counts the join calls one tap makes, after an 800 ms pause. 1 means a request went out;
        // 0 means the app sent none.
        fun tapJoin(): Int {
            val before = SERVER.calls.count { it == "activity/active/join" }
            page.mBinding.rv.getChildAt(0).findViewById<View>(R.id.tv_btn).performClick()
            waitFor({ false }, 800)
            return SERVER.calls.count { it == "activity/active/join" } - before
        }
        // Saves the token so it can be restored after the logged-out tap.
        val token = SPUtils.getInstance().getString("token")
        SPUtils.getInstance().put("token", "")
        assertEquals(0, tapJoin())
        SPUtils.getInstance().put("token", token)

        // The server marks the event status 2, and the page is refreshed until it reads 2; a tap
        // then sends no join.
        walk.activityStatus = 2
        page.onRefresh(page.mBinding.refresh)
        assertTrue(waitFor({ page.activeResponse?.activityStatus == 2 }, 5000))
        assertEquals(0, tapJoin())
        assertFalse(walk.joins.contains(me().userId))

        walk.activityStatus = 1
        page.onRefresh(page.mBinding.refresh)
        assertTrue(waitFor({ page.activeResponse?.activityStatus == 1 }, 5000))
        // With status 1 and not joined, one request goes out. Once the page reads joined, a
        // further tap sends none.
        assertEquals(1, tapJoin())
        assertTrue(waitFor({ page.activeResponse?.joined == true }, 5000))
        assertEquals(0, tapJoin())
    }

    /** M13: the event's video plays on its own page, without the preview cap. */
    @Test
    fun m13_theEventsVideoPlaysOnItsOwnPage() {
        startMain()
        val meetup = event("VIP meetup")
        val page = openEvent(meetup.id)
        page.mBinding.rv.getChildAt(0).findViewById<View>(R.id.img_cover).performClick()
        val open = nextStarted(5000)!!
        // The url extra ends with the event's video name plus ".mp4", and the player's data source
        // uses that exact url.
        assertTrue(open.getStringExtra("url")!!.endsWith(meetup.video + ".mp4"))
        val player = launch<PlayVideoActivity>(open)
        assertEquals(open.getStringExtra("url"), player.mBinding.player.jzDataSource.currentUrl.toString())
    }
}
