/*
 * Drives the Short tab's video feed. feed() waits for the home fragment, optionally taps a label,
 * and returns the resumed V4HomeFragment once it has data and a row on screen; swipeTo and
 * controller then reach the current row's player and overlay. The companion helpers are also used
 * by the other short-video tests. all() flattens the fragment tree, user() rewrites the signed-in
 * user on the server and reloads the user info, popup() polls for a shown view of a type, and
 * mediaOf() looks media up by title. Each test sets server state, acts through the overlay's
 * views, then checks server state and the screen.
 */
package com.welnero.module_shortvideo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.dialog.V2CommentDialog
import com.welnero.lib_common.dialog.V2InputDialog
import com.welnero.lib_common.repository.mineRepository
import com.welnero.module_shortvideo.controller.ShortController
import com.welnero.module_shortvideo.home.MainHomeFragment
import com.welnero.module_shortvideo.home.V4HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.MainActivity
import server.State

/** S1–S4 and C1: the short-video feed of the Short tab, likes, comments and replies, unlocking. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest : AppTest() {

    companion object {
        /**
         * Collects fragments depth first, each before its children, and descends only into added
         * fragments, whose child manager can be read.
         */
        fun all(activity: androidx.fragment.app.FragmentActivity): List<Fragment> {
            val out = ArrayList<Fragment>()
            fun add(fs: List<Fragment>) { for (f in fs) { out.add(f); if (f.isAdded) add(f.childFragmentManager.fragments) } }
            add(activity.supportFragmentManager.fragments)
            return out
        }

        /** The signed-in user on the stand-in, with the coins, level and VIP given; the app re-reads it. */
        fun user(coins: Int = 0, level: Int = 1, vip: Int = 0): State.User {
            // The !! fails the test if the stored token matches no server user.
            val me = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!
            me.coins = coins
            me.expLevel = level
            me.vipFlag = vip
            // runBlocking waits for the reload, so the app's cached coins, level and VIP flag
            // match the server before the caller goes on.
            runBlocking { mineRepository.getMyUserInfo() }
            return me
        }

        /**
         * Returns null if no shown view of that type appears within millis; callers pass 100 ms to
         * check without waiting long.
         */
        fun <T : View> popup(activity: Activity, type: Class<T>, millis: Long = 3000): T? {
            var found: T? = null
            waitFor({ found = find(activity.window.decorView, type); found != null }, millis)
            return found
        }

        private fun <T : View> find(view: View, type: Class<T>): T? {
            // isShown needs the view and all its ancestors visible and attached, so a hidden
            // dialog left in the tree is skipped.
            if (type.isInstance(view) && view.isShown) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            return null
        }

        /** The stand-in's media of that title. */
        fun mediaOf(name: String): State.Media = SERVER.state.media.values.first { it.title == name }
    }

    /** The Short tab's feed of the label shown (the first, or the one tapped), once it holds videos. */
    private fun feed(activity: MainActivity, label: String? = null): V4HomeFragment {
        assertTrue(waitFor({ all(activity).any { it is MainHomeFragment && it.isResumed } }, 10000))
        val home = all(activity).first { it is MainHomeFragment } as MainHomeFragment
        // The label "Nature" showing means the label list has loaded, so the index lookup below
        // can find its row.
        assertTrue(waitFor({ texts(home.binding.tagRecycler).contains("Nature") }, 10000))
        if (label != null) {
            // The label's adapter index is used as a child index, which matches while the label
            // row is laid out from its first item.
            val row = home.binding.tagRecycler.getChildAt(home.adapter.data.indexOfFirst { it.secondCategoryName == label })
            row.performClick()
        }
        var shown: V4HomeFragment? = null
        assertTrue(waitFor({
            // A feed counts only when it is resumed, holds data and has at least one row laid out
            // in rvTiktok.
            shown = all(activity).filterIsInstance<V4HomeFragment>().firstOrNull { it.isResumed && it.adapter.data.isNotEmpty() && it.binding.rvTiktok.childCount > 0 }
            shown != null
        }, 10000).also { if (!it) println("FEEDS " + all(activity).filterIsInstance<V4HomeFragment>().map { f -> "" + f.type + "/" + f.searchKey + "/" + f.isResumed + "/" + f.adapter.data.size + "/" + f.binding.rvTiktok.childCount + "/" + f.binding.rvTiktok.height } + SERVER.calls.filter { c -> c.startsWith("media") }); dump(home.requireView(), "") })
        return shown!!
    }

    /**
     * Prints each view's class, size and visibility, indenting two spaces per level; recursion
     * stops once the indent reaches 24 characters, twelve levels down.
     */
    fun dump(v: android.view.View, d: String) { println(d + v.javaClass.simpleName + " " + v.width + "x" + v.height + " " + v.visibility); if (v is android.view.ViewGroup && d.length < 24) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + "  ") }

    private fun swipeTo(feed: V4HomeFragment, position: Int) {
        feed.binding.rvTiktok.smoothScrollToPosition(position)
        // Done when currentPosition equals the target and exactly one row remains, so the scroll
        // has settled on a full page.
        assertTrue(waitFor({ feed.currentPosition == position && feed.binding.rvTiktok.childCount == 1 }, 5000))
    }

    /**
     * Child 0 is the only row once swipeTo has settled, so this reaches the current video's
     * overlay.
     */
    private fun controller(feed: V4HomeFragment): ShortController = feed.binding.rvTiktok.getChildAt(0).findViewById(R.id.controller)

    @Test
    @Config(qualifiers = AppTest.PHONE)
    fun theShortTabPlaysItsLabelsFeedAndSwipesToTheNext() {
        val activity = startMain()
        val feed = feed(activity)
        // the first label's videos, the first on screen: its player fills the page, the caption, counts and time over it
        assertEquals(listOf("Free short", "Coin short"), feed.adapter.data.map { it.video?.videoTitle })
        assertTrue(texts(controller(feed)).contains("Free short"))
        val player = feed.binding.rvTiktok.getChildAt(0).findViewById<View>(R.id.player)
        // More than half the screen's height shows the player fills the page, not a small row.
        assertTrue(player.height > activity.resources.displayMetrics.heightPixels / 2)
        controller(feed).run { assertRoom(player, tvContent, tvLike, tvComment, tvTime) }
        // swipe to the next: a coin video, shown as a preview with its price
        swipeTo(feed, 1)
        assertTrue(texts(controller(feed)).contains("Coin short"))
        assertEquals(View.VISIBLE, controller(feed).llAllVideo.visibility)
        assertEquals("Preview5Second,5Gold coins unlock full version", controller(feed).tv_vip.text.toString())
    }

    @Test
    fun theLikeButtonTogglesTheLikeOnTheServer() {
        val activity = startMain()
        val feed = feed(activity)
        val free = mediaOf("Free short")
        // The count must rise by exactly one, both on the overlay and in the server's favorCount.
        val before = free.favorCount
        controller(feed).llLike.performClick()
        assertTrue(waitFor({ SERVER.state.users.values.any { it.favors.contains(free.mediaId) } }, 5000))
        assertTrue(waitFor({ controller(feed).tvLike.text.toString() == "${before + 1}" }, 3000))
        assertEquals(before + 1, free.favorCount)
    }

    @Test
    fun aCommentAndAReplyGoToTheServerAndShowInTheDialog() {
        val free = mediaOf("Free short")
        val author = SERVER.state.users.values.first { it.nickName == "Author One" }
        // The seeded comment's id is "c-" plus the media id, so the reply below can be checked
        // against that parent id.
        SERVER.state.comments.add(State.Comment().apply {
            commentId = "c-" + free.mediaId; mediaId = free.mediaId; content = "Lovely view"; userId = author.userId; createTime = "2024-01-01 00:00:00"
        })
        // The count matches the one seeded comment, so the title reads "1comments".
        free.commentCount = 1
        val activity = startMain()
        val feed = feed(activity)
        controller(feed).llComment.performClick()
        val dialog = popup(activity, V2CommentDialog::class.java)!!
        assertTrue(waitFor({ texts(dialog.rv).contains("Lovely view") }, 5000))
        assertEquals("1comments", dialog.tv_title.text.toString())

        // a comment of one's own
        dialog.tv.performClick()
        var input = popup(activity, V2InputDialog::class.java)!!
        input.etInput.setText("Nice one")
        input.btSend.performClick()
        assertTrue(waitFor({ texts(dialog.rv).contains("Nice one") }, 5000))
        assertEquals("2comments", dialog.tv_title.text.toString())
        // the count shown on the short follows
        assertTrue(waitFor({ controller(feed).tvComment.text.toString() == "2" }, 3000))
        val mine = SERVER.state.comments.first { it.content == "Nice one" }
        assertEquals(free.mediaId, mine.mediaId)
        // An empty parentId marks a comment that replies to no other.
        assertEquals("", mine.parentId)

        // a reply to the author's comment
        val row = (0 until dialog.rv.childCount).map { dialog.rv.getChildAt(it) }.first { texts(it).contains("Lovely view") }
        row.findViewById<View>(com.welnero.lib_common.R.id.tv_reply).performClick()
        // Repeats the 100 ms lookup until the input dialog shows the reply hint with the author's
        // name.
        assertTrue(waitFor({ popup(activity, V2InputDialog::class.java, 100)?.etInput?.hint?.toString() == "reply:Author One" }, 3000))
        input = popup(activity, V2InputDialog::class.java)!!
        input.etInput.setText("Thanks!")
        input.btSend.performClick()
        assertTrue(waitFor({ SERVER.state.comments.any { it.content == "Thanks!" } }, 5000))
        val reply = SERVER.state.comments.first { it.content == "Thanks!" }
        assertEquals("c-" + free.mediaId, reply.parentId)
        assertTrue(waitFor({ texts(dialog.rv).contains("Thanks!") }, 3000))
    }

    @Test
    fun aCoinVideoUnlocksWithEnoughCoinsAndAsksForATopUpWithTooFew() {
        val activity = startMain()
        // 3 coins is below the price of 5, so the first try must end at the top-up prompt.
        val me = user(coins = 3)
        val coin = mediaOf("Coin short")
        val feed = feed(activity)
        swipeTo(feed, 1)
        // too few coins: the price, then the top-up dialog
        controller(feed).llAllVideo.performClick()
        var pay = popup(activity, CoinPayDialog::class.java)!!
        assertEquals("5", pay.tv_coin.text.toString())
        pay.tv_become_vip.performClick()
        assertTrue(waitFor({ popup(activity, CoinPayDialog::class.java, 100)?.tv_title?.text?.toString() == "Insufficient gold coins, please top up" }, 5000))
        assertEquals(3, me.coins)
        assertTrue(!me.bought.contains(coin.mediaId))
        popup(activity, CoinPayDialog::class.java)!!.tv_invite.performClick()
        // enough: bought, the user info reloads and the prompt goes
        user(coins = 20)
        // The pay dialog must be gone before the unlock is tried again.
        assertTrue(waitFor({ popup(activity, CoinPayDialog::class.java, 100) == null }, 3000))
        controller(feed).llAllVideo.performClick()
        pay = popup(activity, CoinPayDialog::class.java)!!
        pay.tv_become_vip.performClick()
        assertTrue(waitFor({ me.bought.contains(coin.mediaId) }, 5000))
        // 20 minus the price of 5 leaves 15, both on the server and in the app's cached user info.
        assertEquals(15, me.coins)
        assertTrue(waitFor({ controller(feed).llAllVideo.visibility == View.INVISIBLE }, 5000))
        assertEquals("15", com.welnero.lib_common.getUserInfo()!!.coinBalance)
    }

    @Test
    fun levelAndVipVideosAskForTheLevelOrVipAndOpenOnceReached() {
        val activity = startMain()
        // Level 1 without VIP leaves both Nature videos locked.
        user(level = 1, vip = 0)
        val feed = feed(activity, "Nature")
        assertEquals(listOf("VIP short", "Level short"), feed.adapter.data.map { it.video?.videoTitle })
        // VIP: the prompt leads to becoming a VIP
        assertEquals("Preview5Seconds, recharge VIP to watch the full video", controller(feed).tv_vip.text.toString())
        controller(feed).llAllVideo.performClick()
        // The VIP prompt's button starts the VIP purchase screen, checked by the started intent's
        // class name.
        assertEquals("com.welnero.module_mine.vip.V3BecomeVipActivity", nextStarted(3000)!!.component!!.className)
        // level 5 needed, the user has 1
        swipeTo(feed, 1)
        assertEquals("Preview5seconds, user level5Can watch the full version", controller(feed).tv_vip.text.toString())
        controller(feed).llAllVideo.performClick()
        assertEquals("Upgrade user level5Available to view", popup(activity, CoinPayDialog::class.java)!!.tv_title.text.toString())
        // a VIP of level 5 watches both
        user(level = 5, vip = 1)
        feed.onRefresh(feed.binding.refresh)
        assertTrue(waitFor({ feed.adapter.data.none { it.preview } && feed.binding.rvTiktok.childCount > 0 && controller(feed).llAllVideo.visibility == View.INVISIBLE }, 5000))
    }

    @Test
    fun aLockedVideoStopsAtThePreviewLimit() {
        val activity = startMain()
        user(coins = 0)
        val feed = feed(activity)
        swipeTo(feed, 1)
        val player = feed.binding.rvTiktok.getChildAt(0).findViewById<com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok>(R.id.player)
        // Waits for the player to have a media interface before progress is fed to it.
        assertTrue(waitFor({ player.mediaInterface != null }, 5000))
        // the player's progress passes the preview length the data dictionary gives (videolookd 5 s)
        player.onProgress(8, 6000, 60000)
        // The seek bar is held at 5, the preview limit, not the progress of 8 reported above.
        assertEquals(5, controller(feed).seekBar.progress)
        // paused there, the preview rewound
        assertEquals(cn.jzvd.Jzvd.STATE_PAUSE, player.state)
    }
}
