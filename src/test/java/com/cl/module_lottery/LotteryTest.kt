/*
 * Drives the lottery screens from the main screen against a server state that the tests change
 * directly. openLottery turns the lottery switch on, opens the Me tab and its lottery image, and
 * waits until the pool price has loaded. Each test then clicks open buttons or links and checks
 * the user's coins, the server's prize records, the popups and the activity started next. reset
 * runs after every test and puts the switch and the over flag back, so tests sharing SERVER state
 * start alike. Popups are found by walking the activity's decor view tree.
 */
package com.cl.module_lottery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.cl.module_lottery.dialog.NormalLotteryDialog
import com.cl.module_lottery.dialog.SuperDialog
import com.cl.module_lottery.prize.PrizePoolActivity
import com.cl.module_lottery.rank.LotteryRankActivity
import com.cl.module_lottery.record.WinningRecordActivity
import com.lxj.xpopup.core.BasePopupView
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.module_mine.mine.V2MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import server.State

/** C1–C4: the blind-box lottery from the Me tab, its prize pool, ranks and my winnings. */
@RunWith(RobolectricTestRunner::class)
class LotteryTest : AppTest() {

    /**
     * Runs after each test, including failed ones, so a switch turned on by openLottery or an over
     * flag set mid-test does not carry into the next test.
     */
    @After
    fun reset() {
        SERVER.state.dictionary["lotteryswitch"] = "0"
        SERVER.state.lotteryOver = false
    }

    /**
     * The current user in server state, looked up by the token the app saved in SPUtils. The !!
     * fails the test if there is no token or no user for it. Coins set on this object are what the
     * server charges against.
     */
    private fun me(): State.User = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!

    /** The popup of the given kind shown over the activity, if any. */
    private inline fun <reified T : BasePopupView> popup(activity: Activity): T? =
        find(activity.window.decorView, T::class.java)

    /**
     * Depth-first search that returns the view itself if it is of the type and shown, else the
     * first match among its children in child order. A matching but hidden view is skipped, though
     * its children are still searched. The sequence stops at the first match, and a non-matching
     * leaf gives null.
     */
    private fun <T> find(v: View, type: Class<T>): T? = if (type.isInstance(v) && v.isShown) type.cast(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it), type) }.firstOrNull() }

    /** From the start to the Me tab, then its lottery entry, shown only while the switch is on. */
    private fun openLottery(): LotteryNewActivity {
        // Set before the main screen starts so the value is there when the Me page loads; the
        // visibility check below depends on it.
        SERVER.state.dictionary["lotteryswitch"] = "1"
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        // Kept outside the waitFor lambda so the fragment found on the last poll can be used after
        // the wait.
        var mine: V2MineFragment? = null
        assertTrue(waitFor({
            mine = main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }
            mine != null
        }, 10000))
        assertEquals(View.VISIBLE, mine!!.binding.imgLottery.visibility)
        mine!!.binding.imgLottery.performClick()
        // nextStarted gives the intent the click produced, and launch builds the activity from it;
        // the !! fails the test if nothing started in time.
        val lottery = launch<LotteryNewActivity>(nextStarted(5000)!!)
        // The price label gains the pool price only once the pool has loaded, so later clicks act
        // on loaded data.
        assertTrue(waitFor({ lottery.mBinding.tvPrice.text.contains("10gold") }, 10000))
        return lottery
    }

    /**
     * Clicks the view and checks that the started intent names the expected class before launching
     * it, so a wrong target fails here and not inside launch.
     */
    private fun <T : Activity> next(from: View, type: Class<T>): T {
        from.performClick()
        val intent = nextStarted(5000)!!
        assertEquals(type.name, intent.component!!.className)
        return launch(intent)
    }

    @Test
    fun theMeTabOpensTheBlindBoxAtThePoolPriceAndTheWinnersScroll() {
        val lottery = openLottery()
        // Set after opening, and enough for one open at 10 but not for ten.
        me().coins = 25
        lottery.mBinding.tvOpen1.performClick()
        // one open costs the pool price; its prize shows in a dialog, then in the winners' strip
        assertTrue(waitFor({ popup<SuperDialog>(lottery) != null || popup<NormalLotteryDialog>(lottery) != null }, 5000))
        // 15 is 25 minus one open at 10; 20 is the other balance accepted, depending on the prize
        // drawn.
        assertTrue(me().coins in setOf(15, 20))
        // The record at index 0 is read as this open's prize, and the winners' strip must show the
        // user's nickname with that name.
        val won = SERVER.state.prizeRecords[0]["prizeName"]
        assertTrue(waitFor({ texts(lottery.mBinding.horizontalScrollView).contains("${me().nickName} won $won") }, 5000))
    }

    @Test
    fun tooFewCoinsOfferATopUpAndAnEndedEventOpensNothing() {
        val lottery = openLottery()
        // 95 coins is 5 short of the 100 that ten opens at 10 cost.
        me().coins = 95
        // ×10 at 10 coins is 100: 5100, the coin dialog's top up leads to buying coins
        lottery.mBinding.tvOpen2.performClick()
        assertTrue(waitFor({ popup<CoinPayDialog>(lottery) != null }, 5000))
        // An unchanged balance shows the open was refused before any charge.
        assertEquals(95, me().coins)
        // The view model's error state holds the code of the refused call; 5100 is the low-coins
        // case.
        assertEquals(5100, lottery.viewModel.errorState.value!!.code)
        popup<CoinPayDialog>(lottery)!!.tv_become_vip.performClick()
        assertEquals("com.welnero.module_mine.coin.BuyCoinActivity", nextStarted(5000)!!.component!!.className)
        // the event over: 20015, no coins taken, no top up
        SERVER.state.lotteryOver = true
        // Its result is not asserted, so this only gives the dialog time to close before the next
        // click.
        waitFor({ popup<CoinPayDialog>(lottery) == null }, 2000)
        lottery.mBinding.tvOpen1.performClick()
        // Code 20015 with the balance still 95 and no coin dialog tells an ended event apart from
        // a lack of coins.
        assertTrue(waitFor({ lottery.viewModel.errorState.value!!.code == 20015 }, 5000))
        assertEquals(95, me().coins)
        assertEquals(null, popup<CoinPayDialog>(lottery))
        // The open button stays clickable after the refusal.
        assertTrue(lottery.mBinding.tvOpen1.isClickable)
    }

    @Test
    fun thePrizePoolShowsThePoolsPrizes() {
        val lottery = openLottery()
        // The prize image must start PrizePoolActivity; next fails the test on any other target.
        val pool = next(lottery.mBinding.imgPrize, PrizePoolActivity::class.java)
        // All four pool entries, the price label among them, must appear somewhere in the page's
        // texts.
        assertTrue(waitFor({ texts(pool.mBinding.root).containsAll(listOf("10gold", "Sticker", "5 gold", "1 day VIP")) }, 5000))
    }

    @Test
    fun todaysRanksAndMyWinningsListTheOpenedPrizes() {
        val lottery = openLottery()
        // 30 covers one open; afterwards at most 20 should remain.
        me().coins = 30
        lottery.mBinding.tvOpen1.performClick()
        // Waits for both the charge and a stored record, so the ranks and records pages below have
        // a prize to list.
        assertTrue(waitFor({ me().coins <= 20 && SERVER.state.prizeRecords.isNotEmpty() }, 5000))
        val won = SERVER.state.prizeRecords[0]
        val ranks = next(lottery.mBinding.imgRank, LotteryRankActivity::class.java)
        // The ranks page shows the user by account, while the records page below shows the share
        // code.
        assertTrue(waitFor({ texts(ranks.mBinding.root).contains("User ID:${me().account}") }, 5000))
        val record = next(lottery.mBinding.imgRecord, WinningRecordActivity::class.java)
        assertTrue(waitFor({ texts(record.mBinding.root).containsAll(listOf(won["prizeName"], "User ID:${me().shareCode}")) }, 5000))
    }
}
