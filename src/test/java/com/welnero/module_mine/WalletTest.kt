/*
 * Drives the wallet screens in Robolectric against the SERVER object's state. wallet() opens the
 * main screen, taps the Me tab and its wallet row. page() waits for a resumed fragment of a given
 * type, and withdrawal() switches to the income tab and opens the withdraw screen. Each test edits
 * the signed-in user on SERVER.state (coins, income, transactions), then checks both what the
 * screens show and what the server records. It counts entries in SERVER.calls to tell whether a
 * request went out. Data the wallet must read on its first load has to be set inside wallet's
 * prepare lambda.
 */
package com.welnero.module_mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView
import com.welnero.lib_common.dialog.BindAlipayDialog
import com.welnero.lib_common.dialog.BindUSDTDialog
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.wallet.CoinFragment
import com.welnero.module_mine.wallet.IncomeFragment
import com.welnero.module_mine.wallet.MyWalletActivity
import com.welnero.module_mine.withdraw.WithDrawActivity
import com.welnero.module_mine.withdraw.WithDrawHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import server.State

/** M19–M21: the wallet's coins and income, withdrawing income within its rules, and the withdrawal history. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {

    /**
     * Finds the signed-in user by the token kept in SPUtils; the !! fails the test if no server
     * user holds that token.
     */
    private fun me(): State.User = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!

    /** From the start to the Me tab, then "My wallet" (once the server holds what prepare sets). */
    private fun wallet(prepare: () -> Unit = {}): MyWalletActivity {
        // prepare runs after the main screen starts but before the wallet opens, so server changes
        // made there are what the wallet loads first.
        val main = startMain()
        prepare()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        var me: V2MineFragment? = null
        // Polls for up to 10 s; requiring isResumed waits until the Me page is the active one, not
        // merely added.
        assertTrue(waitFor({
            me = main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }
            me != null
        }, 10000))
        me!!.binding.llMyWallet.performClick()
        // The click only starts an intent; nextStarted captures it so its target can be checked
        // and the activity launched by the test.
        val intent = nextStarted(5000)!!
        assertEquals(MyWalletActivity::class.java.name, intent.component!!.className)
        return launch(intent)
    }

    /**
     * reified T lets filterIsInstance pick the fragment type at the call site; the first resumed
     * one is returned, or the test fails after 5 s.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> page(wallet: MyWalletActivity): T {
        var page: T? = null
        assertTrue(waitFor({
            page = wallet.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
            page != null
        }, 5000))
        return page!!
    }

    /** The income tab, then its withdraw button. */
    private fun withdrawal(wallet: MyWalletActivity): WithDrawActivity {
        val tabs: TabLayout = wallet.mBinding.tabLayout
        // The titles are checked first so that index 1 in the next step is surely the income tab.
        assertEquals(listOf("gold", "income"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        val income = page<IncomeFragment>(wallet)
        // Waits until the income label equals the server's income, e.g. "50" once income = 50, so
        // the withdraw button acts on loaded data.
        assertTrue(waitFor({ income.binding.tvCoin.text.toString() == me().income.toString() }, 5000))
        income.binding.tvWithdraw.performClick()
        val intent = nextStarted(5000)!!
        assertEquals(WithDrawActivity::class.java.name, intent.component!!.className)
        val withdraw = launch<WithDrawActivity>(intent)
        // Returned only once the minimum has loaded as "10" and the USDT row's status text is
        // filled, since later steps read both.
        assertTrue(waitFor({ withdraw.minWithdrawAmount == "10" && withdraw.mBinding.tvUsdtRight.text.isNotEmpty() }, 5000))
        return withdraw
    }

    @Test
    fun theWalletShowsMyCoinsAndTheirTransactions() {
        // A balance of 95 and one -5 transaction labelled Tip are set inside prepare so the coin
        // page gets them on its first fetch.
        val wallet = wallet {
            me().coins = 95
            SERVER.state.transact(me(), 0, -5, "Tip")
        }
        val coins = page<CoinFragment>(wallet)
        assertTrue(waitFor({ coins.adapter.data.size == 1 && coins.binding.tvBalance.text.toString() == "95" }, 5000))
        // The condition never holds, so this only pauses 300 ms to let the rows bind before their
        // texts are read.
        waitFor({ false }, 300)
        assertTrue(texts(coins.binding.recyclerView).toString(), texts(coins.binding.recyclerView).containsAll(listOf("Tip", "-5")))
    }

    @Test
    fun incomeIsWithdrawnToABoundAccountAndListedInTheHistory() {
        val wallet = wallet()
        // Income is set after the wallet opens; withdrawal() waits for the income tab to show it.
        me().income = 50
        val withdraw = withdrawal(wallet)
        // bind a USDT address
        withdraw.mBinding.llUsdtRight.performClick()
        // Looks among the content view's direct children; single() fails if no bind dialog, or
        // more than one, is attached.
        val dialog = withdraw.findViewById<ViewGroup>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<BindUSDTDialog>().single()
        }
        dialog.et_card_num.setText("TXaddress0001")
        dialog.tv_bind.performClick()
        assertTrue(waitFor({ withdraw.mBinding.tvUsdtRight.text.toString() == "Bound" }, 5000))
        // With an address now bound, tapping the USDT row picks it as the withdrawal method.
        withdraw.mBinding.llUsdt.performClick()
        // the amount takes whole numbers only (12.5 can't be typed)
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, withdraw.mBinding.etNum.inputType)
        withdraw.mBinding.etNum.setText("20")
        withdraw.mBinding.tvWithdraw.performClick()
        assertTrue(waitFor({ withdraw.viewModel.withdrawSuccess.value == true }, 5000))
        // Withdrawing 20 of 50 must leave 30 on the server.
        assertEquals(30, me().income)
        // the history, from the toolbar
        withdraw.mBinding.toolbar.tvRight.performClick()
        val intent = nextStarted(5000)!!
        assertEquals(WithDrawHistoryActivity::class.java.name, intent.component!!.className)
        val history = launch<WithDrawHistoryActivity>(intent)
        assertTrue(waitFor({ history.adapter.data.size == 1 }, 5000))
        waitFor({ false }, 300)
        assertTrue(texts(history.mBinding.recyclerView).toString(), texts(history.mBinding.recyclerView).containsAll(listOf("Initiate withdrawal", "-20")))
        // pulling up asks for the next page, which repeats nothing already listed
        val asked = SERVER.calls.count { it == "cluser/c/withdraw/page" }
        history.onLoadMore(history.mBinding.smartRefreshLayout)
        assertTrue(waitFor({ SERVER.calls.count { it == "cluser/c/withdraw/page" } > asked }, 5000))
        waitFor({ false }, 300)
        // Still one row: the next page added no copy of the withdrawal already listed.
        assertEquals(1, history.adapter.data.size)
    }

    @Test
    fun noWithdrawalWithoutAnAccountBelowTheMinimumOrAboveTheBalance() {
        val wallet = wallet()
        me().income = 50
        val withdraw = withdrawal(wallet)
        // Baseline count of apply requests; none of the attempts below may raise it.
        val applied = SERVER.calls.count { it == "cluser/c/withdraw/apply" }
        // Types an amount, taps withdraw, then pauses 500 ms so any request would have been made
        // before the count is compared.
        fun apply(amount: String) {
            withdraw.mBinding.etNum.setText(amount)
            withdraw.mBinding.tvWithdraw.performClick()
            waitFor({ false }, 500)
        }
        // Alipay chosen, no Alipay account bound
        withdraw.mBinding.llAlipay.performClick()
        assertEquals("Go to binding", withdraw.mBinding.tvAlipayRight.text.toString())
        // 20 lies within the limits, so only the missing Alipay account can stop this attempt.
        apply("20")
        // bind it with a payment QR code from the gallery: uploaded, then bound by its address
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        withdraw.mBinding.llAlipayRight.performClick()
        val dialog = withdraw.findViewById<ViewGroup>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<BindAlipayDialog>().single()
        }
        dialog.img.performClick()
        // Robolectric records the pick intent instead of opening a gallery; the test answers it
        // below.
        val pick = shadowOf(withdraw).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val qr = File(withdraw.cacheDir, "alipay_qr.png")
        // A blank 40x40 PNG in the cache directory serves as the picked image.
        FileOutputStream(qr).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(withdraw).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(qr)))
        // A non-empty url on the dialog, plus a file/upload call on the server, shows the image
        // was uploaded before binding.
        assertTrue(waitFor({ dialog.url.isNotEmpty() }, 5000))
        assertTrue(SERVER.calls.contains("file/upload"))
        dialog.tv_bind.performClick()
        assertTrue(waitFor({ withdraw.mBinding.tvAlipayRight.text.toString() == "Bound" }, 5000))
        // below the minimum (10), above the income (50)
        apply("5")
        apply("60")
        // No new apply request, income still 50 and withdrawSuccess never set show that all three
        // attempts were rejected.
        assertEquals(applied, SERVER.calls.count { it == "cluser/c/withdraw/apply" })
        assertEquals(50, me().income)
        assertEquals(null, withdraw.viewModel.withdrawSuccess.value)
    }
}
