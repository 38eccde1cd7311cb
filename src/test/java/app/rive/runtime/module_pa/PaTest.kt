/*
 * Drives the Live tab's Pa section under Robolectric: the listing pages with their city and type
 * filters, a listing's detail where the contact is unlocked by the listing's rule, and the liked
 * and unlocked lists. `openPa` selects the tab through real clicks and returns the Pa page with
 * its first listing page. `row` and `openDetail` then reach single listings by their actor name.
 * The unlock rules shown are free, coins, level and VIP. Each case is checked through the detail's
 * lock text, the prompts shown and the user's coins and favors as the server holds them.
 */
package app.rive.runtime.module_pa

import android.view.View
import android.view.ViewGroup
import app.a.syronex.StreamTest.Companion.click
import app.a.syronex.StreamTest.Companion.popup
import app.a.syronex.StreamTest.Companion.user
import app.rive.runtime.module_pa.dialog.PaScreenDialog
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.dialog.ConfirmDialog
import com.welnero.lib_common.dialog.V2InputDialog
import com.welnero.lib_common.entity.ShortVideoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.welnero.lib_utils.event.PaItemScrollTopEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.MainActivity
import sellazo.fa88976u3n.aggg.StreamAndPaFragment

/** P1–P3: the Pa listings of the Live tab, a listing's detail with its unlock rules, the "I like" list. */
@RunWith(RobolectricTestRunner::class)
class PaTest : AppTest() {

    /** The Live tab's "Pa" page and its first listing page. */
    private fun openPa(activity: MainActivity): Pair<PaFragment, PaItemFragment> {
        (activity.mBinding.recyclerView as ViewGroup).getChildAt(3).performClick()
        // The test waits until the Live area is resumed and both of its tabs exist; tab 1 is "Pa".
        var area: StreamAndPaFragment? = null
        assertTrue(waitFor({
            area = activity.supportFragmentManager.fragments.filterIsInstance<StreamAndPaFragment>().firstOrNull()
            area?.isResumed == true && area!!.binding.tabLayout.tabCount == 2
        }, 10000))
        area!!.binding.tabLayout.getTabAt(1)!!.select()
        var pa: PaFragment? = null
        var items: PaItemFragment? = null
        assertTrue(waitFor({
            pa = area!!.childFragmentManager.fragments.filterIsInstance<PaFragment>().firstOrNull()
            // The first listing page is the child PaItemFragment whose "index" argument is 0. Its
            // child fragments are read only once the Pa page is added.
            items = pa?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<PaItemFragment>()
                ?.firstOrNull { it.arguments?.getInt("index") == 0 }
            items?.isResumed == true && items!!.adapter.data.isNotEmpty()
        }, 10000))
        return pa!! to items!!
    }

    /**
     * Each row's actor name, in list order; the name is null for a row without an actor.
     */
    private fun names(items: PaItemFragment) = items.adapter.data.map { it.actor?.actorName }

    /** Ticks options in the city (left) or type (right) dialog and applies them. */
    private fun choose(activity: MainActivity, button: View, vararg options: String) {
        button.performClick()
        // Waits until every requested option is listed, ticks each one by its text, then applies
        // them with done.
        val dialog = popup(activity, PaScreenDialog::class.java)!!
        waitFor({ texts(dialog.rv).containsAll(options.toList()) }, 3000)
        for (option in options) click(dialog.rv, option)
        dialog.tv_done.performClick()
        waitFor({ !dialog.isShown }, 3000)
    }

    /**
     * An EventBus subscriber that records the index of each page told to scroll to its top.
     */
    class Seen {
        val indexes = mutableListOf<Int>()

        /**
         * EventBus's default thread mode delivers on the posting thread, so the indexes are
         * already recorded when the tab select that posts the event returns.
         */
        @Subscribe
        fun on(event: PaItemScrollTopEvent) {
            indexes.add(event.index)
        }
    }

    @Test
    fun thePaListingShowsItsPagesAndFiltersByCityAndType() {
        val activity = startMain()
        val (pa, items) = openPa(activity)
        assertEquals(listOf("Beauties", "I like"), (0 until pa.binding.tabLayout.tabCount).map { pa.binding.tabLayout.getTabAt(it)!!.text })
        // The unfiltered first page lists all four listings in server order.
        assertEquals(listOf("Anna", "Bella", "Clara", "Dora"), names(items))
        // the price tag by pay type
        assertEquals(listOf("FREE", "20", "Lv5", "VIP"), listOf("Anna", "Bella", "Clara", "Dora").map {
            row(items, it).findViewById<android.widget.TextView>(R.id.tv_type).text.toString()
        })

        // The city filter leaves Anna and Dora, and the left button takes the chosen city as its
        // label.
        choose(activity, pa.binding.tvLeft, "Paris")
        assertTrue(waitFor({ names(items) == listOf("Anna", "Dora") }, 5000))
        assertEquals("Paris", pa.binding.tvLeft.text.toString())
        // The type filter adds to the city filter and narrows the list to Anna alone.
        choose(activity, pa.binding.tvRight, "Young")
        assertTrue(waitFor({ names(items) == listOf("Anna") }, 5000))

        // tapping the open "Pa" tab again sends the open listing page back to its top (every live
        // PaFragment of this process answers with its own page)
        val seen = Seen()
        EventBus.getDefault().register(seen)
        // Selecting the tab that is already open posts the scroll-to-top event. The subscriber is
        // registered only around this call.
        activity.supportFragmentManager.fragments.filterIsInstance<StreamAndPaFragment>().first().binding.tabLayout.getTabAt(1)!!.select()
        EventBus.getDefault().unregister(seen)
        assertTrue(seen.indexes.contains(pa.binding.viewPager.currentItem))
    }

    /** A listing's row, scrolled into view. */
    private fun row(items: PaItemFragment, name: String): View {
        // Adapter positions count the header rows, so the header count is added to the index in
        // the data list.
        val position = names(items).indexOf(name) + items.adapter.headerLayoutCount
        items.binding.recyclerView.scrollToPosition(position)
        // Waits until the scrolled-to row is bound to a view holder before it is returned.
        waitFor({ items.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }, 3000)
        return items.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A listing's detail, opened from its row. */
    private fun openDetail(items: PaItemFragment, name: String): PaDetailActivity {
        row(items, name).performClick()
        val intent = nextStarted(3000)!!
        assertEquals(PaDetailActivity::class.java.name, intent.component!!.className)
        val detail = launch<PaDetailActivity>(intent)
        // The detail is ready once the nickname shows the listing's name.
        assertTrue(waitFor({ detail.mBinding.layoutQinglouDetail.tvNickname.text == name }, 5000))
        return detail
    }

    /**
     * Shows the unlock price while locked and the contact once unlocked.
     */
    private fun lockTips(detail: PaDetailActivity) = detail.mBinding.layoutQinglouDetail.tvLockTips.text.toString()

    @Test
    fun aPaDetailUnlocksItsContactForCoinsThenTakesALikeACommentAndAReply() {
        val activity = startMain()
        val me = user(coins = 30)
        val (_, items) = openPa(activity)
        // The server's media record behind the coin listing; its mediaId is what likes and
        // comments refer to.
        val bella = SERVER.state.media.values.first { it.title == "Coin Pa" }
        val detail = openDetail(items, "Bella")
        assertEquals("20Gold Coin Unlock Contact Information", lockTips(detail))
        assertEquals("Unlock now", detail.mBinding.tvReserve.text.toString())
        assertEquals(listOf("Mature", "Rome"), texts(detail.mBinding.layoutQinglouDetail.flowLayout))
        // locked: no comments yet
        detail.mBinding.llTalk.performClick()
        // While the listing is locked, tapping talk opens no input within 500 ms.
        assertNull(popup(detail, V2InputDialog::class.java, 500))

        // unlocking: a confirm for the coins, then the contact
        detail.mBinding.tvReserve.performClick()
        val confirm = popup(detail, ConfirmDialog::class.java)!!
        assertEquals("spend20Gold coins unlock", confirm.tv_dialog_content.text.toString())
        confirm.dialog_tv_confirm.performClick()
        assertTrue(waitFor({ lockTips(detail) == "tel 555-0102" }, 5000))
        assertEquals("Unlocked", detail.mBinding.tvReserve.text.toString())
        // 30 coins minus the unlock price of 20 leaves 10.
        assertEquals(10, me.coins)

        // like
        detail.mBinding.layoutQinglouDetail.llLike.performClick()
        assertTrue(waitFor({ me.favors.contains(bella.mediaId) }, 3000))
        assertEquals("Liked", detail.mBinding.layoutQinglouDetail.tvLike.text.toString())

        // a comment, then a reply to it
        detail.mBinding.llTalk.performClick()
        val input = popup(detail, V2InputDialog::class.java)!!
        input.etInput.setText("Lovely")
        input.btSend.performClick()
        assertTrue(waitFor({ detail.adapter.data.map { it.content } == listOf("Lovely") }, 5000))
        // The newest comment on this media; the reply below must name it as its parent.
        val comment = SERVER.state.comments.last { it.mediaId == bella.mediaId }
        waitFor({ !input.isShown }, 3000)
        // the comment's "reply" (the adapter's child click; the header above the comments fills this small screen)
        detail.onItemChildClick(detail.adapter, detail.mBinding.recyclerView, 0)
        val reply = popup(detail, V2InputDialog::class.java)!!
        reply.etInput.setText("Thanks")
        reply.btSend.performClick()
        assertTrue(waitFor({ SERVER.state.comments.any { it.content == "Thanks" && it.parentId == comment.commentId } }, 3000))
    }

    @Test
    fun aPaContactOpensByItsRulesFreeCoinsLevelAndVip() {
        val activity = startMain()
        // Five coins are below the coin listing's price of 20.
        val me = user(coins = 5)
        val (_, items) = openPa(activity)
        // free: shown at once
        val anna = openDetail(items, "Anna")
        assertEquals("wechat anna01", lockTips(anna))
        assertEquals("Unlocked", anna.mBinding.tvReserve.text.toString())
        // coins, too few: the server's answer opens the top-up
        val bella = openDetail(items, "Bella")
        bella.mBinding.tvReserve.performClick()
        popup(bella, ConfirmDialog::class.java)!!.dialog_tv_confirm.performClick()
        // The refusal comes back from the server after the confirm. The balance and the lock text
        // stay unchanged.
        assertEquals("Insufficient gold coins, please top up", popup(bella, CoinPayDialog::class.java)!!.tv_title.text.toString())
        assertEquals(5, me.coins)
        assertEquals("20Gold Coin Unlock Contact Information", lockTips(bella))
        // level 5: below it a prompt, no confirm
        val clara = openDetail(items, "Clara")
        clara.mBinding.tvReserve.performClick()
        assertEquals("Upgrade user level5Unlockable", popup(clara, CoinPayDialog::class.java)!!.tv_title.text.toString())
        // Below the required level the detail shows only the prompt, and no coin confirm appears
        // within 300 ms.
        assertNull(popup(clara, ConfirmDialog::class.java, 300))
        // VIP: a prompt for others; a VIP confirms the coins and sees the contact
        val dora = openDetail(items, "Dora")
        dora.mBinding.tvReserve.performClick()
        assertEquals("Recharge VIP to view", popup(dora, CoinPayDialog::class.java)!!.tv_title.text.toString())
        // Becoming a VIP is done by calling `user` again with vip set to 1, and the detail is then
        // reopened.
        user(coins = 20, vip = 1)
        val vipDora = openDetail(items, "Dora")
        vipDora.mBinding.tvReserve.performClick()
        popup(vipDora, ConfirmDialog::class.java)!!.dialog_tv_confirm.performClick()
        assertTrue(waitFor({ lockTips(vipDora) == "tel 555-0104" }, 5000))
        assertEquals(5, me.coins)
    }

    @Test
    fun aLikedListingShowsUnderILikeAndAnUnlockedOneInTheAppointments() {
        val activity = startMain()
        // Twenty coins exactly covers the unlock price, so the balance falls to 0.
        val me = user(coins = 20)
        val (pa, items) = openPa(activity)
        val detail = openDetail(items, "Bella")
        detail.mBinding.layoutQinglouDetail.llLike.performClick()
        detail.mBinding.tvReserve.performClick()
        popup(detail, ConfirmDialog::class.java)!!.dialog_tv_confirm.performClick()
        // The test waits for both the unlock and the like to reach the server.
        assertTrue(waitFor({ me.coins == 0 && me.favors.size == 1 }, 5000))
        // the "I like" page of the Pa listing
        pa.binding.tabLayout.getTabAt(1)!!.select()
        var liked: PaItemFragment? = null
        assertTrue(waitFor({
            liked = pa.childFragmentManager.fragments.filterIsInstance<PaItemFragment>().firstOrNull { it.arguments?.getInt("index") == 1 }
            liked?.isResumed == true && liked!!.adapter.data.isNotEmpty()
        }, 5000))
        assertEquals(listOf("Bella"), names(liked!!))
        // PaAppointmentActivity ("I like", the unlocked contacts): nothing in the app opens it, so it is started by its class
        val appointments = launch<PaAppointmentActivity>(android.content.Intent(activity, PaAppointmentActivity::class.java))
        // The test expects the liked and unlocked listing to be the only one in the list.
        assertTrue(waitFor({ appointments.adapter.data.map { it.actor?.actorName } == listOf("Bella") }, 5000))
        assertEquals("I like", appointments.mBinding.toolbarLayout.tvTitle.text.toString())
    }
}
