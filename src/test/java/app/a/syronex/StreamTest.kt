/*
 * Robolectric UI tests for the Live tab. Each test starts the main activity and sets the signed-in
 * user's coins, level and VIP in the server state. It then opens the live list and drives it by
 * clicking views found by their text. Companion helpers walk the view tree to find shown popups
 * and text views. Private helpers open the list, read its anchor names and scroll a row into view.
 * The tests cover the list's filters and refresh, a free room's resolutions, collecting and
 * tipping, the coin, level and VIP pay gate, the anchor profile and the favourites list.
 */
package app.a.syronex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.a.syronex.user.StreamColActivity
import app.a.syronex.user.StreamUserActivity
import app.feature.syronex.dialog.StreamDialog
import app.syronex.detail.StreamActivity
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.impl.AttachListPopupView
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.dialog.RewardDialog
import com.welnero.lib_common.dialog.StreamPayDialog
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.mineRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.MainActivity
import server.State

/** L1–L4: the live list of the Live tab, a live room, an anchor's profile, the favourite anchors. */
@RunWith(RobolectricTestRunner::class)
class StreamTest : AppTest() {

    companion object {
        /** The signed-in user on the stand-in, with the coins, level and VIP given; the app re-reads it. */
        fun user(coins: Int = 0, level: Int = 1, vip: Int = 0): State.User {
            // The user is looked up by the token the app saved in SPUtils; the !! throws if no
            // server user holds that token.
            val me = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!
            me.coins = coins
            me.expLevel = level
            // Every argument left out is reset to its default, so user(level = 3) also sets coins
            // back to 0 and VIP to 0.
            me.vipFlag = vip
            // Purchases and favourites are cleared on every call, so each call starts with nothing
            // bought or collected.
            me.bought.clear()
            me.favors.clear()
            // runBlocking waits until the app has fetched the user info again, so the screens read
            // the new values.
            runBlocking { mineRepository.getMyUserInfo() }
            return me
        }

        /** The first shown popup (XPopup) of the type in the activity's window, within the time given. */
        fun <T : View> popup(activity: Activity, type: Class<T>, millis: Long = 3000): T? {
            var found: T? = null
            // waitFor repeats the search until it finds a match or millis pass; on timeout, found
            // stays null.
            waitFor({ found = find(activity.window.decorView, type); found != null }, millis)
            return found
        }

        private fun <T : View> find(view: View, type: Class<T>): T? {
            // Only a shown view matches, so a popup still attached but hidden is skipped; the
            // depth-first search returns the first match.
            if (type.isInstance(view) && view.isShown) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            return null
        }

        /** Taps the shown text, or the list row holding it. */
        fun click(view: View, text: String) {
            // first throws if no shown TextView has exactly this text.
            var target = views(view).first { it is TextView && it.text.toString() == text && it.isShown }
            // Climbs to the nearest ancestor that has a click listener. It stops at a direct child
            // of a RecyclerView, so a list row is tapped even if it has no listener of its own.
            while (!target.hasOnClickListeners() && target.parent !is androidx.recyclerview.widget.RecyclerView) target = target.parent as View
            target.performClick()
        }

        /**
         * The view followed by all its descendants, in pre-order.
         */
        private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
    }

    private fun openStreams(activity: MainActivity): StreamListFragment {
        (activity.mBinding.recyclerView as ViewGroup).getChildAt(3).performClick()
        var list: StreamListFragment? = null
        assertTrue(waitFor({
            // The list fragment is nested in a tab fragment, so it is searched among the child
            // fragments of every top-level fragment.
            list = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<StreamListFragment>().firstOrNull()
            // The wait ends only once the fragment is resumed and its first page has loaded, up to
            // 10 s.
            list != null && list!!.isResumed && list!!.adapter.data.isNotEmpty()
        }, 10000))
        return list!!
    }

    /**
     * A row without an anchor gives a null name.
     */
    private fun names(list: StreamListFragment) = list.adapter.data.map { (it as ShortVideoItem).anchor?.name }

    private fun row(list: StreamListFragment, name: String): View {
        // A name that is not listed gives -1, and the holder lookup below then throws.
        val position = names(list).indexOf(name)
        list.binding.rv.scrollToPosition(position)
        // Waits 200 ms so the RecyclerView can lay out the row; findViewHolderForAdapterPosition
        // returns null for a position that is not bound.
        waitFor({ false }, 200)
        return list.binding.rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks an option of a filter chip in its StreamDialog. */
    private fun filter(activity: Activity, list: StreamListFragment, chip: Int, option: String) {
        // Chip positions, as asserted below: 0 is the online state, 1 the body shape, 2 the
        // feature.
        list.binding.rvTab.findViewHolderForAdapterPosition(chip)!!.itemView.performClick()
        val dialog = popup(activity, StreamDialog::class.java)!!
        // Waits up to 3 s for the option text to appear in the dialog before clicking it.
        waitFor({ texts(dialog.rv).contains(option) }, 3000)
        click(dialog.rv, option)
        dialog.tv_done.performClick()
    }

    @Test
    fun theLiveListShowsOnlineAnchorsAndItsFilterRowNarrowsIt() {
        val activity = startMain()
        val list = openStreams(activity)
        // The default filter lists only online anchors, so the offline anchor is absent.
        assertEquals(listOf("Mia", "Lola", "Nina", "Vera"), names(list))
        // name, country, price by pay type, online state
        assertEquals(listOf("Spain", "FREE", "Live broadcast", "Mia"), texts(row(list, "Mia")))
        // Index 1 of a row's texts is its price label, which depends on the pay type: a coin
        // price, a required level or VIP.
        assertEquals("8gold coins/field", texts(row(list, "Lola"))[1])
        assertEquals("Lv3", texts(row(list, "Nina"))[1])
        assertEquals("VIP", texts(row(list, "Vera"))[1])
        assertEquals(listOf("online", "body shape", "feature"), texts(list.binding.rvTab))

        // online/offline: the offline anchor only
        filter(activity, list, 0, "Offline")
        // Each filter change reloads the list, so the names are polled rather than read at once.
        assertTrue(waitFor({ names(list) == listOf("Olga") }, 5000))
        // The chip now shows the chosen option as its label.
        assertEquals("Offline", texts(list.binding.rvTab)[0])
        // back online, then a body shape
        filter(activity, list, 0, "online")
        assertTrue(waitFor({ names(list) == listOf("Mia", "Lola", "Nina", "Vera") }, 5000))
        filter(activity, list, 1, "thin")
        // Filters combine: online plus thin leaves two of the four anchors.
        assertTrue(waitFor({ names(list) == listOf("Mia", "Nina") }, 5000))
        assertEquals(listOf("online", "thin", "feature"), texts(list.binding.rvTab))

        // a pull to refresh also fetches the room behind the dictionary's stream_url
        list.onRefresh(list.binding.refresh)
        // The refresh stores the fetched room JSON in SPUtils under streamUrl; the check looks for
        // the anchor's nicename in it.
        assertTrue(waitFor({ SPUtils.getInstance().getString("streamUrl").contains("\"user_nicename\":\"Mia\"") }, 5000))
        // The refresh keeps the filters already chosen.
        assertTrue(waitFor({ names(list) == listOf("Mia", "Nina") }, 5000))
    }

    @Test
    fun aFreeRoomPlaysWithResolutionsAndTakesCollectsAndTips() {
        val activity = startMain()
        // Ten coins cover the 4-coin tip below but not the 50-coin one.
        val me = user(coins = 10)
        val list = openStreams(activity)
        row(list, "Mia").performClick()
        // The row click only starts an intent; the test reads that intent and launches the room
        // itself.
        val intent = nextStarted(3000)!!
        assertEquals(StreamActivity::class.java.name, intent.component!!.className)
        val room = launch<StreamActivity>(intent)
        assertTrue(waitFor({ room.mBinding.tvNextTime.text == "Mia" }, 5000))
        assertEquals("Mia's room", room.mBinding.tvNickname.text.toString())
        // online: the player is set up with the room's streams and started (no offline panel)
        assertEquals(View.GONE, room.mBinding.llOffLine.visibility)
        assertEquals(setOf("480p", "720p"), room.mBinding.videoPlayer.jzDataSource.urlsMap.keys.map { it.toString() }.toSet())
        // the room's last resolution first; the popup switches to the other
        val first = room.mBinding.videoPlayer.resolutionView.text.toString()
        // Whichever resolution the room starts on, the popup is asked for the other one.
        val other = if (first == "720p") "480p" else "720p"
        assertTrue(first in setOf("480p", "720p"))
        room.mBinding.videoPlayer.resolutionView.performClick()
        val choice = popup(room, AttachListPopupView::class.java)!!
        click(choice, other)
        assertEquals(other, room.mBinding.videoPlayer.resolutionView.text.toString())
        // For 720p the check expects the suffix "-720.m3u8": replacing "p." with "." turns
        // "-720p.m3u8" into it.
        assertTrue(room.mBinding.videoPlayer.jzDataSource.currentUrl.toString().endsWith("-$other.m3u8".replace("p.", ".")))

        // collect
        val mia = SERVER.state.media.values.first { it.title == "Evening live" }
        room.mBinding.tvCol.performClick()
        // The collect is checked in the server state before the button label is checked.
        assertTrue(waitFor({ me.favors.contains(mia.mediaId) }, 3000))
        assertEquals("collected", room.mBinding.tvCol.text.toString())

        // a tip within the balance; one above it opens the coin top-up
        room.mBinding.llReward.performClick()
        var tip = popup(room, RewardDialog::class.java)!!
        tip.et_price.setText("4")
        tip.tv_btn.performClick()
        // 10 − 4 leaves 6 coins on the server.
        assertTrue(waitFor({ me.coins == 6 }, 3000))
        assertTrue(waitFor({ room.mBinding.llRewardTips.visibility == View.VISIBLE }, 3000))
        assertEquals("x4", room.mBinding.tvRight.text.toString())
        room.mBinding.llReward.performClick()
        // Gives the first RewardDialog time to leave the screen, so popup finds the new dialog.
        waitFor({ false }, 500)
        tip = popup(room, RewardDialog::class.java)!!
        tip.et_price.setText("50")
        tip.tv_btn.performClick()
        // 50 is more than the 6 coins left, so the top-up dialog opens and no tip is sent.
        assertEquals("Insufficient gold coins, please top up", popup(room, CoinPayDialog::class.java)!!.tv_title.text.toString())
        assertEquals(6, me.coins)
    }

    /** Closes a popup the test has read. */
    private fun close(popup: com.lxj.xpopup.core.BasePopupView) {
        popup.dismiss()
        // Waits until the popup is gone, so the next popup lookup cannot return it.
        waitFor({ !popup.isShown }, 3000)
    }

    @Test
    fun theListsPayGateTakesCoinsOrOffersATopUpAndChecksLevelAndVip() {
        val activity = startMain()
        // Five coins, below the 8-coin price of the coin anchor.
        val me = user(coins = 5)
        val list = openStreams(activity)
        val lola = SERVER.state.media.values.first { it.title == "Coin live" }
        // coins: the price shows; too few meets the top-up and no room opens
        row(list, "Lola").performClick()
        var pay = popup(activity, StreamPayDialog::class.java)!!
        assertEquals("8", pay.tv_coin.text.toString())
        pay.tv_pay.performClick()
        var prompt = popup(activity, CoinPayDialog::class.java)!!
        assertEquals("Insufficient gold coins, please top up", prompt.tv_title.text.toString())
        // No room may start within 300 ms after the prompt.
        assertNull(nextStarted(300))
        close(prompt)
        // enough coins: bought, and the room opens
        user(coins = 10)
        row(list, "Lola").performClick()
        pay = popup(activity, StreamPayDialog::class.java)!!
        pay.tv_pay.performClick()
        // The room is started with the media id as the "id" extra.
        assertEquals(lola.mediaId, nextStarted(3000)!!.getStringExtra("id"))
        assertEquals(2, me.coins)
        assertTrue(me.bought.contains(lola.mediaId))
        // level 3: below it a prompt, at it the room
        row(list, "Nina").performClick()
        prompt = popup(activity, CoinPayDialog::class.java)!!
        // The prompt text is compared exactly as the app builds it, missing spaces included.
        assertEquals("Upgrade user level3Unlockable", prompt.tv_title.text.toString())
        assertNull(nextStarted(300))
        close(prompt)
        // Coins and VIP are back at 0 here, so only the level opens this room.
        user(level = 3)
        row(list, "Nina").performClick()
        assertEquals(StreamActivity::class.java.name, nextStarted(3000)!!.component!!.className)
        // VIP: a prompt for others, the room for VIPs
        row(list, "Vera").performClick()
        prompt = popup(activity, CoinPayDialog::class.java)!!
        assertEquals("Recharge VIP to view", prompt.tv_title.text.toString())
        assertNull(nextStarted(300))
        close(prompt)
        // This call resets the level to 1, so only VIP opens this room.
        user(vip = 1)
        row(list, "Vera").performClick()
        assertEquals(StreamActivity::class.java.name, nextStarted(3000)!!.component!!.className)
    }

    @Test
    fun anAnchorsProfileShowsHerAndOpensHerRoomThroughThePayGate() {
        val activity = startMain()
        // Default user: no coins, level 1 and not VIP, which a free room needs no more than.
        user()
        val list = openStreams(activity)
        row(list, "Mia").performClick()
        val room = launch<StreamActivity>(nextStarted(3000)!!)
        assertTrue(waitFor({ room.mBinding.tvNextTime.text == "Mia" }, 5000))
        // the anchor's head opens her profile
        room.mBinding.imgHead.performClick()
        val intent = nextStarted(3000)!!
        assertEquals(StreamUserActivity::class.java.name, intent.component!!.className)
        val profile = launch<StreamUserActivity>(intent)
        assertTrue(waitFor({ profile.mBinding.tvNickname.text == "Mia" }, 5000))
        assertEquals("online", profile.mBinding.tvLine.text.toString())
        // Each profile attribute is on its own line, and the last one ends with a newline too.
        assertEquals("Spain\n24age\ntattoo\nthin\nblack hair\nblue\n", profile.mBinding.tvRight.text.toString())
        profile.mBinding.llToStream.performClick()
        // The profile button opens the same room id that the list opened.
        assertEquals(intent.getStringExtra("id"), nextStarted(3000)!!.getStringExtra("id"))

        // a VIP anchor's profile (by its route): the same gate
        val vera = SERVER.state.media.values.first { it.title == "VIP live" }
        // Opened by its route with the media id, without going through the list.
        navigateTo("/stream/StreamUserActivity") { it.putString("id", vera.mediaId) }
        val veras = launch<StreamUserActivity>(nextStarted(3000)!!)
        assertTrue(waitFor({ veras.mBinding.tvNickname.text == "Vera" }, 5000))
        veras.mBinding.llToStream.performClick()
        assertEquals("Recharge VIP to view", popup(veras, CoinPayDialog::class.java)!!.tv_title.text.toString())
        // The VIP prompt blocks the room here just as it does from the list.
        assertNull(nextStarted(300))
    }

    @Test
    fun aCollectedAnchorIsListedAmongTheFavouriteAnchors() {
        val activity = startMain()
        val me = user()
        val list = openStreams(activity)
        row(list, "Mia").performClick()
        val room = launch<StreamActivity>(nextStarted(3000)!!)
        assertTrue(waitFor({ room.mBinding.tvNextTime.text == "Mia" }, 5000))
        room.mBinding.tvCol.performClick()
        // Exactly one favourite exists, because user() cleared the earlier ones.
        assertTrue(waitFor({ me.favors.size == 1 }, 3000))
        // the favourites' route (MineFragment's "collect" row)
        navigateTo("/stream/StreamColActivity")
        val favourites = launch<StreamColActivity>(nextStarted(3000)!!)
        assertTrue(waitFor({ texts(favourites.mBinding.rv).contains("Mia") }, 5000))
        // Only the heading and the collected anchor of the three texts checked may appear; any
        // uncollected anchor must be absent.
        assertEquals(listOf("Favorite anchor", "Mia"), texts(favourites.mBinding.root).filter { it == "Favorite anchor" || it == "Mia" || it == "Lola" })
        // a pull to refresh lists her once again, not twice
        val before = favourites.viewModel.streamPage.value
        favourites.onRefresh(favourites.mBinding.refresh)
        // streamPage is compared by identity, so the wait ends when a new page object is posted,
        // even if its content is equal.
        assertTrue(waitFor({ favourites.viewModel.streamPage.value !== before }, 5000))
        // Still one row after the refresh: the page replaced the list instead of adding to it.
        assertEquals(1, favourites.adapter.data.size)
        // an anchor there opens her profile
        click(favourites.mBinding.rv, "Mia")
        assertEquals(StreamUserActivity::class.java.name, nextStarted(3000)!!.component!!.className)
    }
}
