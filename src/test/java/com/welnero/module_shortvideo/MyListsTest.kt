/*
 * Checks the liked and purchased lists and the task centre against the server's user state. Each
 * screen is opened by route through navigateTo, and the intent that call starts is then launched.
 * The user's favors, bought and coins are edited on the server before a screen opens, so the
 * screen shows them on first load. release stops video players after each test so none carries
 * into the next.
 */
package com.welnero.module_shortvideo

import android.app.Activity
import android.os.Bundle
import cn.jzvd.Jzvd
import com.welnero.lib_common.navigateTo
import com.welnero.module_shortvideo.ShortVideoTest.Companion.mediaOf
import com.welnero.module_shortvideo.ShortVideoTest.Companion.user
import com.welnero.module_shortvideo.like.MyLikeActivity
import com.welnero.module_shortvideo.task.MyTaskActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** S12 my likes and purchases, S13 the task centre (visit the sponsor, then claim the coins once). */
@RunWith(RobolectricTestRunner::class)
class MyListsTest : AppTest() {

    @After
    fun release() {
        Jzvd.releaseAllVideos()
    }

    /**
     * navigateTo starts an activity; nextStarted captures its intent and launch brings it up,
     * typed as T by the caller.
     */
    private fun <T : Activity> open(route: String, args: (Bundle) -> Unit = {}): T {
        navigateTo(route) { args(it) }
        return launch(nextStarted(5000))
    }

    @Test
    fun myLikesAndMyPurchasesListWhatTheServerKept() {
        startMain()
        val me = user()
        // Each media is put in exactly one list, so each screen can also be checked for the other
        // title's absence.
        me.favors.remove(mediaOf("Coin movie").mediaId)
        me.favors.add(mediaOf("Level movie").mediaId)
        me.bought.remove(mediaOf("Level movie").mediaId)
        me.bought.add(mediaOf("Coin movie").mediaId)
        // type 1 gives the liked list and type 3 the purchased list, as the titles checked for
        // each show.
        val likes = open<MyLikeActivity>("/video/MyLikeActivity") { it.putInt("type", 1) }
        assertTrue(waitFor({ texts(likes.window.decorView).contains("Level movie") }, 8000))
        assertTrue(!texts(likes.window.decorView).contains("Coin movie"))
        val bought = open<MyLikeActivity>("/video/MyLikeActivity") { it.putInt("type", 3) }
        assertTrue(waitFor({ texts(bought.window.decorView).contains("Coin movie") }, 8000))
        assertTrue(!texts(bought.window.decorView).contains("Level movie"))
    }

    @Test
    fun aTaskIsVisitedThenItsCoinsClaimedOnce() {
        startMain()
        // Coins start at 0, so the 5 seen after claiming come only from this task.
        val me = user(coins = 0)
        val tasks = open<MyTaskActivity>("/video/MyTaskActivity")
        assertTrue(waitFor({ texts(tasks.window.decorView).contains("Visit the sponsor") && tasks.adapter.data.size == 1 }, 8000))
        // visit the sponsor
        tasks.adapter.getViewByPosition(0, R.id.tv_btn)!!.performClick()
        assertTrue(waitFor({ me.tasksDone.contains("WATCH_AD") && tasks.adapter.data.firstOrNull()?.receiveAgain == false }, 5000))
        assertEquals(0, me.coins)
        // claim: the coins come and the task goes
        tasks.adapter.getViewByPosition(0, R.id.tv_btn)!!.performClick()
        assertTrue(waitFor({ me.coins == 5 }, 5000))
        tasks.onRefresh(tasks.mBinding.refreshLayout)
        assertTrue(waitFor({ tasks.adapter.data.isEmpty() }, 5000))
    }
}
