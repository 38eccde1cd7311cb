/*
 * Drives the invitation flow through the UI under Robolectric and checks what it shows against the
 * data in SERVER.state. The first test opens the Me tab and seeds three users whose referCode is
 * my shareCode. It then works through the share page: saving the poster, copying the link,
 * claiming the reward once and opening the promotion record. The second test seeds one invitee and
 * a transaction, opens the agent income page by route, and checks its totals and its income list.
 * Each test calls startMain first, because the helpers find me through the token that SPUtils
 * holds.
 */
package com.welnero.module_mine

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.dialog.ReceiveRightNowDialog
import com.welnero.lib_common.navigateTo
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.proxy.ProxyDetailActivity
import com.welnero.module_mine.vip.ShareHistoryActivity
import com.welnero.module_mine.vip.ShareProxyHistoryActivity
import com.welnero.module_mine.vip.ShareVipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest
import server.State

/** M22–M23: inviting friends and claiming the reward; the promotion record and the agent income. */
@RunWith(RobolectricTestRunner::class)
class InviteTest : AppTest() {

    /**
     * Finds the current user in SERVER.state.tokens by the token saved in SPUtils; the !! fails
     * the test if no user has that token.
     */
    private fun me(): State.User = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!

    /**
     * Waits up to 5000 ms for the next started intent, asserts that it targets cls, and launches
     * it; callers cast the result to the activity they expect.
     */
    private fun open(cls: Class<*>): Activity {
        val intent = nextStarted(5000)!!
        assertEquals(cls.name, intent.component!!.className)
        return launch(intent)
    }

    /** Users who bound my invitation code. */
    private fun invitees(vararg names: String) = names.forEachIndexed { i, name ->
        val u = State.User()
        // The id is 9000 plus the index, followed by nanoTime modulo 1000. For example, index 1 at
        // a nanoTime ending in 123 gives "9001123", so calls in one run are unlikely to overwrite
        // each other in SERVER.state.users.
        u.userId = "${9000 + i}${System.nanoTime() % 1000}"
        u.nickName = name
        u.shareCode = "S" + u.userId
        // Setting referCode to my shareCode is what makes each seeded user count as my invitee.
        u.referCode = me().shareCode
        SERVER.state.users[u.userId] = u
    }

    @Test
    fun threeFriendsInvitedGiveAWeekOfVipClaimedOnceAndTheRecordListsThem() {
        // The click on the main bar's child at index 7 opens the Me tab. The wait then keeps
        // polling the fragments until a resumed V2MineFragment turns up, for up to 10000 ms.
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        var mine: V2MineFragment? = null
        assertTrue(waitFor({
            mine = main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }
            mine != null
        }, 10000))
        // The invitees are seeded before the share page opens, so its reward and its record can
        // count all three.
        invitees("Ann", "Bob", "Cid")
        mine!!.binding.rlProxy.performClick()
        val share = open(ShareVipActivity::class.java) as ShareVipActivity
        assertEquals("Promotion code:${me().shareCode}", share.mBinding.vipCountText.text.toString())
        // the poster's QR code and the link to copy: the share address with my code
        assertTrue(share.mBinding.avatarImage.drawable != null)
        // the poster (QR code, website, my code) is saved as a picture on the device
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Storage is granted and reported as mounted, so the save below has an external pictures
        // folder to write into.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        share.mBinding.tvSave.performClick()
        val pictures = java.io.File(com.blankj.utilcode.util.PathUtils.getExternalPicturesPath())
        // The save runs asynchronously. The check passes only once a non-empty file ending in
        // "_pic.png" appears, within 3000 ms.
        assertTrue(waitFor({ pictures.listFiles()?.any { it.name.endsWith("_pic.png") && it.length() > 0 } == true }, 3000))
        share.mBinding.tvCopy.performClick()
        // The clipboard text doubles as the failure message, so a wrong link shows up in the
        // report.
        assertTrue(ClipboardUtils.getText().toString(), ClipboardUtils.getText().toString().endsWith("share?inviteCode=${me().shareCode}"))
        // With three invitees the action button turns into a claim, and the tip offers 7 days of
        // VIP.
        assertTrue(waitFor({ share.mBinding.tvDo.text == "get it right now" }, 5000))
        assertEquals("available7Day VIP", share.mBinding.shareTipText.text.toString())
        share.mBinding.tvDo.performClick()
        val content = share.findViewById<ViewGroup>(android.R.id.content)
        // The claim dialog is added as a child of the content view. single() fails if there is
        // none or more than one.
        val dialog = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ReceiveRightNowDialog>().single()
        assertEquals("7Day VIP", dialog.tv_title.text.toString())
        dialog.tv_do.performClick()
        // claimed: VIP, and nothing is left to claim
        assertTrue(waitFor({ share.mBinding.tvDo.text == "Share" }, 5000))
        // After the claim the available days drop to 0, so the same reward can't be claimed a
        // second time.
        assertEquals(1, me().vipFlag)
        assertEquals("available0Day VIP", share.mBinding.shareTipText.text.toString())

        // M23: the promotion record lists the three
        share.mBinding.toolbarBinding.tvRight.performClick()
        val record = open(ShareProxyHistoryActivity::class.java) as ShareProxyHistoryActivity
        // The record's adapter must hold exactly the three seeded users before their names are
        // read from the rows.
        assertTrue(waitFor({ record.adapter.data.size == 3 }, 5000))
        assertTrue(texts(record.mBinding.recyclerView).toString(), texts(record.mBinding.recyclerView).containsAll(listOf("Ann", "Bob", "Cid")))
    }

    @Test
    fun theAgentIncomePageSumsMyIncomeAndListsIt() {
        startMain()
        invitees("Dee")
        // Credits me through SERVER.state.transact. The page below must report this 12 as both the
        // total and today's income, and list it as "+12".
        SERVER.state.transact(me(), 1, 12, "VIP order of Dee")
        // the route the code names (ProxyActivity, which opens it, is reached by nothing)
        navigateTo("/mine/ProxyDetailActivity")
        val proxy = open(ProxyDetailActivity::class.java) as ProxyDetailActivity
        // allMemberView counts the one seeded invitee, Dee.
        assertTrue(waitFor({ proxy.mBinding.allMemberView.text.toString() == "1" }, 5000))
        assertEquals("12", proxy.mBinding.allIncomeView.text.toString())
        assertEquals("12", proxy.mBinding.todayIncomeView.text.toString())
        proxy.mBinding.llList.performClick()
        val income = open(ShareHistoryActivity::class.java) as ShareHistoryActivity
        assertTrue(waitFor({ income.adapter.data.size == 1 }, 5000))
        // waitFor on a condition that is always false just pauses for 300 ms, giving the rows time
        // to bind before their texts are read.
        waitFor({ false }, 300)
        assertTrue(texts(income.mBinding.recyclerView).toString(), texts(income.mBinding.recyclerView).contains("+12"))
    }
}
