/*
 * Drives the purchase flows from the Me tab: buying VIP by card, the payment result check, the
 * purchase history, the level page and buying coins. payByCard goes through PayDialog and then
 * RealNameDialog. It returns the two intents started afterwards: the router's result page and an
 * ACTION_VIEW page that carries the order id. The checks read the latest order from
 * SERVER.state.orders. One test sets that order's status to 1 itself to reach the paid path.
 */
package com.welnero.module_mine

import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.BasePopupView
import com.welnero.module_mine.coin.BuyCoinActivity
import com.welnero.module_mine.history.PayHistoryActivity
import com.welnero.module_mine.level.MyLevelActivity
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.vip.PayDialog
import com.welnero.module_mine.vip.PayResultActivity
import com.welnero.module_mine.vip.RealNameDialog
import com.welnero.module_mine.vip.V3BecomeVipActivity
import com.welnero.lib_common.dialog.NormalDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import server.State

/** M14–M18: buying VIP and coins, the payment result, the VIP purchase history and my level, from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class VipTest : AppTest() {

    /**
     * Finds the current user in SERVER.state.tokens by the token saved in SPUtils; the !! fails
     * the test if none matches.
     */
    private fun me(): State.User = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!

    /** From the start to the Me tab. */
    private fun meTab(): V2MineFragment {
        // Opens the main screen and clicks the bar's child at index 7, then waits up to 10000 ms
        // for the resumed V2MineFragment.
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        var me: V2MineFragment? = null
        assertTrue(waitFor({
            me = main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }
            me != null
        }, 10000))
        return me!!
    }

    private fun open(cls: Class<*>): android.app.Activity {
        val intent = nextStarted(5000)!!
        assertEquals(cls.name, intent.component!!.className)
        return launch(intent)
    }

    /**
     * XPopup dialogs are added as BasePopupView children of the content view, which is how the
     * dialogs are found here.
     */
    private fun popups(decor: ViewGroup): List<BasePopupView> =
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>()

    /** Pays with the stand-in's card channel: the pay dialog, then the real name, then the order. */
    private fun payByCard(activity: android.app.Activity, pay: android.view.View): Pair<Intent, Intent> {
        pay.performClick()
        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        // The pay dialog must be the only one shown and must have "card" selected.
        val payDialog = popups(decor).filterIsInstance<PayDialog>().single()
        assertEquals("card", payDialog.type)
        payDialog.tvPay.performClick()
        val realName = popups(decor).filterIsInstance<RealNameDialog>().single()
        realName.et.setText("Jane Roe")
        realName.tvPay.performClick()
        // the result page (through the router) and the billing service's page (Test3.close), in either order
        val started = listOf(nextStarted(10000)!!, nextStarted(5000)!!)
        return started.single { it.action != Intent.ACTION_VIEW } to started.single { it.action == Intent.ACTION_VIEW }
    }

    @Test
    fun buyingVipOpensThePaymentPageAndTheResultStaysUnpaid() {
        val me = meTab()
        me.binding.rlBuyVip.performClick()
        val vip = open(V3BecomeVipActivity::class.java) as V3BecomeVipActivity
        assertTrue(waitFor({ texts(vip.mBinding.root).contains("Monthly VIP") && vip.viewModel.payTypes.value != null }, 10000))
        // Records the order count before paying, so the check below can require exactly one new
        // order.
        val orders = SERVER.state.orders.size
        val (result, page) = payByCard(vip, vip.mBinding.tvPay)
        // the order: VIP30, "vip", by card, with the real name
        val order = SERVER.state.orders.last()
        // Status 0 means the new order is still unpaid.
        assertEquals(0, order["status"])
        assertEquals(orders + 1, SERVER.state.orders.size)
        assertEquals(listOf("VIP30", "vip", "card", "Jane Roe"), listOf(order["pid"], order["orderType"], order["pmethod"], order["realName"]))
        assertEquals(PayResultActivity::class.java.name, result.component!!.className)
        // The result page receives the order's orderId as its "id" extra.
        assertEquals(order["orderId"], result.getStringExtra("id"))
        // the billing service's page opens outside the app
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.contains(order["orderId"] as String))

        // M16: confirming asks the server, which answers unpaid: the problem dialog, then customer service
        val payResult = launch<PayResultActivity>(result)
        payResult.mBinding.tvRefresh.performClick()
        // The check calls pay/success, which answers false for an unpaid order. The problem dialog
        // then shows, the page stays open and vipFlag stays 0.
        assertTrue(waitFor({ payResult.viewModel.checkOrderResult.value == false }, 5000))
        assertTrue(SERVER.calls.contains("cluser/c/pay/success"))
        assertTrue(payResult.dialogs.isShow)
        assertEquals("Submit a question", payResult.dialogs.tv_confirm.text.toString())
        assertTrue(!payResult.isFinishing)
        assertEquals(0, me().vipFlag)
        payResult.dialogs.tv_confirm.performClick()
        // The dialog's confirm button opens the chat room for customer service.
        assertEquals("com.welnero.module_im.chat.ChatRoomActivity", nextStarted(5000)!!.component!!.className)
        // once the billing service has paid it (only a test can say so here), the page closes
        order["status"] = 1
        payResult.mBinding.tvRefresh.performClick()
        assertTrue(waitFor({ payResult.isFinishing }, 5000))
    }

    @Test
    fun thePurchaseHistoryListsMyVipOrdersAndMyLevelShowsTheNextLevel() {
        val me = meTab()
        // Level 3 with 230 points. The tip's "70 points to level 4" means level 4 starts at 300
        // here (230 + 70).
        me().expLevel = 3
        me().exp = 230
        me.binding.rlBuyVip.performClick()
        val vip = open(V3BecomeVipActivity::class.java) as V3BecomeVipActivity
        // Waits for both the pay types and the banner items before paying, so the purchase has a
        // plan to buy.
        assertTrue(waitFor({ vip.viewModel.payTypes.value != null && vip.bannerAdapter?.items?.isNotEmpty() == true }, 10000))
        payByCard(vip, vip.mBinding.tvPay)
        // M17: the toolbar's purchase history
        vip.mBinding.toolbar.tvRight.performClick()
        val history = open(PayHistoryActivity::class.java) as PayHistoryActivity
        // The one order just placed is the only VIP purchase in the history.
        assertTrue(waitFor({ history.adapter.data.size == 1 }, 5000))
        waitFor({ false }, 300)
        assertTrue(texts(history.mBinding.recyclerView).toString(), texts(history.mBinding.recyclerView).contains("Monthly VIP"))
        // M18: the level entry
        vip.mBinding.llLevelTips.performClick()
        val level = open(MyLevelActivity::class.java) as MyLevelActivity
        assertTrue(waitFor({ level.mBinding.tvLevelTitle.text == "level 3" }, 5000))
        assertEquals("Good job, Next level is 4!\n70 points to level 4", level.mBinding.tvLevelTip.text.toString())
    }

    @Test
    fun buyingCoinsOpensThePaymentPageForTheCheckedAmount() {
        val me = meTab()
        me.binding.rlBuyCoin.performClick()
        val coins = open(BuyCoinActivity::class.java) as BuyCoinActivity
        assertTrue(waitFor({ coins.adapter.data.isNotEmpty() && coins.viewModel.payTypes.value != null }, 10000))
        // the merchant's amount: 100 coins for 10
        assertTrue(waitFor({ texts(coins.mBinding.rvList).containsAll(listOf("100", "10元")) }, 3000))
        coins.mBinding.rvList.getChildAt(0).performClick()
        val (result, page) = payByCard(coins, coins.mBinding.tvPay)
        val order = SERVER.state.orders.last()
        // The coin order is GOLD100 of type "coin", and the result page gets a "type" extra of 1.
        assertEquals(listOf("GOLD100", "coin"), listOf(order["pid"], order["orderType"]))
        assertEquals(1, result.getIntExtra("type", 0))
        assertEquals(Intent.ACTION_VIEW, page.action)
    }
}
