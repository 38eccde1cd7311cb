/*
 * Checks the Apps tab and the app detail pages against server state. The first test opens the tab
 * at index 5 and waits for a resumed type page whose banner names four apps. It then follows the
 * first top item into NavigationDetailActivity and expects a view intent for the app's apk. The
 * second test opens detail pages by route and checks that coin, level and VIP apps raise
 * CoinPayDialog and start nothing. Once the server user's level and VIP flag are raised and the
 * app reloads the user info, they download. Both copies of the user must change, so getMyUserInfo
 * runs after each edit.
 */
package com.sf.module_navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.BasePopupView
import com.sf.module_navigation.detail.NavigationDetailActivity
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.mineRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sellazo.fa88976u3n.aggg.AppTest
import server.State

/** N1–N2: the Apps tab with its type pages and banner, an app's detail and its unlock rules. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest : AppTest() {

    /**
     * The current user in server state, by the token saved in SPUtils; !! fails the test if either
     * is missing.
     */
    private fun me(): State.User = SERVER.state.tokens[SPUtils.getInstance().getString("token")]!!

    /**
     * The server's media entry with this title; first throws if none has it.
     */
    private fun app(title: String) = SERVER.state.media.values.first { it.title == title }

    /**
     * Depth-first search of the view tree for the first shown view of the type. A hidden match is
     * passed over, but its children are still searched.
     */
    private fun <T> find(v: View, type: Class<T>): T? = if (type.isInstance(v) && v.isShown) type.cast(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it), type) }.firstOrNull() }

    /**
     * The coin dialog currently shown over the activity, or null.
     */
    private fun coinDialog(activity: Activity): CoinPayDialog? = find(activity.window.decorView, CoinPayDialog::class.java)

    @Test
    @Config(qualifiers = AppTest.PHONE)
    fun theAppsTabShowsItsTypePagesAndAnAppOpensItsDetailAndDownload() {
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(5).performClick()
        // Kept outside the lambda so the page found on the last poll is usable afterwards.
        var page: NavigationItemType2Fragment? = null
        assertTrue(waitFor({
            // The type pages are children of NavigationFragment, so the search goes through its
            // child fragment manager, and only a resumed page counts.
            page = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<NavigationItemType2Fragment>()?.firstOrNull { it.isResumed }
            // Waits for the banner's texts as well, since the page can resume before its data
            // arrives.
            page != null && texts(page!!.headBanner).containsAll(listOf("Free app", "Coin app", "Level app", "VIP app"))
        }, 15000))
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().first().binding.tabLayout
        // The first tab of the type tabs carries this label.
        assertEquals("Special", tabs.getTabAt(0)!!.text)
        // the app list under the banner
        assertTrue(texts(page!!.binding.bottomRecyclerView).contains("Free app"))
        // an app opens its detail; a free one downloads at once
        val top = page!!.headBanner.findViewById<RecyclerView>(R.id.rv_top)
        // Child 0 of the top list is the first item shown, and the title check below requires it
        // to be the free app.
        top.getChildAt(0).performClick()
        val intent = nextStarted(5000)!!
        assertEquals(NavigationDetailActivity::class.java.name, intent.component!!.className)
        val detail = launch<NavigationDetailActivity>(intent)
        // The title and the button text together show that the detail for the free app has loaded.
        assertTrue(waitFor({ detail.mBinding.tvTitle.text == "Free app" && detail.mBinding.tvDo.text == "免费下载" }, 5000))
        // the logo, name and download button have room on the page
        detail.mBinding.run { assertRoom(imgLogo, tvTitle, tvDo) }
        detail.mBinding.tvDo.performClick()
        // A free app starts its download on the click, so a view intent is the next activity
        // start.
        val download = nextStarted(3000)!!
        assertEquals(Intent.ACTION_VIEW, download.action)
        // The link is the server URL plus files/ plus the app's media id plus .apk.
        assertEquals(SERVER.state.url + "files/" + app("Free app").mediaId + ".apk", download.dataString)
    }

    /** An app's detail by its route, as the list opens it. */
    private fun detail(title: String): NavigationDetailActivity {
        // Opens the detail by its route with the media id in the bundle.
        navigateTo("/navigation/NavigationDetailActivity") { it.putString("id", app(title).mediaId) }
        val detail = launch<NavigationDetailActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ detail.mBinding.tvTitle.text == title }, 5000))
        // Every call taps the action button, so each caller then checks for a dialog or an intent.
        detail.mBinding.tvDo.performClick()
        return detail
    }

    @Test
    fun coinLevelAndVipAppsOpenOnlyWithinTheirRules() {
        startMain()
        // Level 1 and no VIP on the server copy; the refresh below copies them into the app's user
        // info, which the detail page checks.
        me().expLevel = 1
        me().vipFlag = 0
        runBlocking { mineRepository.getMyUserInfo() }
        // coins: the price is asked for, nothing opens
        val coin = detail("Coin app")
        // The label shows the coin price, and the dialog below must show the same 6.
        assertEquals("6金币解锁", coin.mBinding.tvDo.text)
        assertTrue(waitFor({ coinDialog(coin) != null }, 2000))
        assertEquals("6", coinDialog(coin)!!.tv_coin.text)
        // No start within the wait means the locked app opened nothing.
        assertNull(nextStarted(500))
        // level 3 needed: level 1 gets the prompt, level 3 downloads
        val level = detail("Level app")
        assertTrue(waitFor({ coinDialog(level) != null }, 2000))
        assertNull(nextStarted(500))
        // VIP needed: a non-VIP gets the prompt
        val vip = detail("VIP app")
        assertTrue(waitFor({ coinDialog(vip) != null }, 2000))
        assertNull(nextStarted(500))
        // Raises the server user to level 3 and VIP and refreshes the app's copy, after which both
        // locked apps must download.
        me().expLevel = 3
        me().vipFlag = 1
        runBlocking { mineRepository.getMyUserInfo() }
        detail("Level app")
        assertEquals(Intent.ACTION_VIEW, nextStarted(3000)!!.action)
        detail("VIP app")
        assertEquals(Intent.ACTION_VIEW, nextStarted(3000)!!.action)
    }
}
