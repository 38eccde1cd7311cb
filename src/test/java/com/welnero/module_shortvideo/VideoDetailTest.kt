/*
 * Checks the long-video detail page under Robolectric: the coin price panel, buying with coins,
 * recommendations, liking, the level panel, the owner's free access and the pre-roll ad. Each test
 * routes to the page with a media id from SERVER, and openDetail waits until the page has loaded
 * that video and shows its title. Tests change shared server data (a video's ownerId, the movie_ad
 * banners' whetherSkip). A finally block or the @After method puts those changes back.
 */
package com.welnero.module_shortvideo

import android.view.View
import cn.jzvd.Jzvd
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.navigateTo
import com.welnero.module_shortvideo.ShortVideoTest.Companion.mediaOf
import com.welnero.module_shortvideo.ShortVideoTest.Companion.popup
import com.welnero.module_shortvideo.ShortVideoTest.Companion.user
import com.welnero.module_shortvideo.detail.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** S5 a long video's detail page (pay panel, buying, recommendations, like) and C5 its pre-roll ad. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailTest : AppTest() {

    @After
    fun release() {
        // Besides releasing players, this sets whetherSkip back to 1 on every movie_ad banner,
        // because the pre-roll test sets it to 0 on the shared server state.
        Jzvd.releaseAllVideos()
        SERVER.state.banners.filter { it["bannerLocation"] == "movie_ad" }.forEach { it["whetherSkip"] = 1 }
    }

    /** The detail page by the route the list items take. */
    private fun openDetail(title: String): VideoDetailActivity {
        navigateTo("/video/VideoDetailActivity") { it.putString("id", mediaOf(title).mediaId) }
        val detail = launch<VideoDetailActivity>(nextStarted(5000))
        // The title check makes sure the views were bound from the loaded video, not left from an
        // earlier page.
        assertTrue(waitFor({ detail.videoItem != null && detail.mBinding.eighthText.text.toString() == title }, 10000))
        return detail
    }

    @Test
    fun aCoinMovieShowsItsPricePanelSellsForCoinsAndIsLiked() {
        startMain()
        // 25 coins against the 10-coin price leaves 15 after buying, the balance checked below.
        val me = user(coins = 25)
        val movie = mediaOf("Coin movie")
        val detail = openDetail("Coin movie")
        val page = detail.mBinding
        // relativeLayout is the pay panel, shown for this coin movie.
        assertEquals(View.VISIBLE, page.relativeLayout.visibility)
        assertTrue(page.ninthText.text.toString().endsWith("10gold"))
        // recommendations of its category
        assertTrue(waitFor({ detail.adapter.data.any { it.video?.videoTitle == "Free movie" } && texts(page.recyclerView).contains("Free movie") }, 5000))
        // buy: the price, pay, the panel goes and the balance shows what is left
        page.fifthText.performClick()
        // If popup gives null, the !! fails the test here.
        val pay = popup(detail, CoinPayDialog::class.java)!!
        assertEquals("10", pay.tv_coin.text.toString())
        pay.tv_become_vip.performClick()
        // The purchase lands on the server side first; the page's views are polled separately
        // below.
        assertTrue(waitFor({ me.bought.contains(movie.mediaId) }, 5000))
        assertEquals(15, me.coins)
        // The panel hides and the balance text changes only once the page learns of the purchase,
        // so both are polled.
        assertTrue(waitFor({ page.relativeLayout.visibility == View.GONE && page.sixthText.text.toString() == "Account Balance:15" }, 5000))
        // like
        val before = movie.favorCount
        page.thirdLinearLayout.performClick()
        // The shown count must be one more than before the tap; for example, 3 becomes "4".
        assertTrue(waitFor({ me.favors.contains(movie.mediaId) && page.thirdText.text.toString() == "${before + 1}" }, 5000))
    }

    @Test
    fun theLevelPanelShowsBelowTheLevelAndTheOwnerAlwaysWatches() {
        startMain()
        // Level 1 is below the level 5 that the panel text names, so the level panel shows.
        val me = user(level = 1)
        var page = openDetail("Level movie").mBinding
        assertEquals(View.VISIBLE, page.firstLinearLayout.visibility)
        assertEquals("Preview10seconds, the user level reaches5Full video available", page.tenthText.text.toString())
        // the owner passes whatever the level
        val level = mediaOf("Level movie")
        val owner = level.ownerId
        // With this user as owner, the page reopened below must hide both panels. finally puts the
        // original owner back on the shared video.
        level.ownerId = me.userId
        try {
            page = openDetail("Level movie").mBinding
            assertEquals(View.GONE, page.firstLinearLayout.visibility)
            assertEquals(View.GONE, page.relativeLayout.visibility)
        } finally {
            level.ownerId = owner
        }
    }

    @Test
    fun thePreRollAdShowsToOthersAndVipSkipsIt() {
        // whetherSkip 0 on the movie_ad banners lets the ad show to non-VIP users; @After restores
        // 1.
        SERVER.state.banners.filter { it["bannerLocation"] == "movie_ad" }.forEach { it["whetherSkip"] = 0 }
        startMain()
        user(vip = 0)
        var detail = openDetail("Free movie")
        // others see it, with the count-down and the VIP offer
        assertTrue(waitFor({
            detail.mBinding.adView.binding!!.layoutAd.visibility == View.VISIBLE
                    && detail.mBinding.adView.binding!!.tvSkip.text.toString().startsWith("VIP can be skipped")
        }, 10000))
        // a VIP does not
        user(vip = 1)
        // Calls made before this point are skipped, so only the second opening's requests count.
        val asked = SERVER.calls.size
        detail = openDetail("Free movie")
        // the detail, then its ad asked for
        assertTrue(waitFor({ SERVER.calls.drop(asked).dropWhile { it != "media/getMediaDetail" }.contains("system/bannersetting/getBannerByMerAcct") }, 5000))
        // Gives the ad 1.5 s in which it could appear before checking that it stays hidden.
        waitFor({ false }, 1500)
        assertEquals(View.GONE, detail.mBinding.adView.binding!!.layoutAd.visibility)
    }
}
