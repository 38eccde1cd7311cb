/*
 * Follows a search from the Short tab's search icon through the keyword screen to the results
 * screen. It checks the labels offered and that the keyword lands in the search history. It also
 * checks which results each page shows and that a short result opens its player. Each screen is
 * reached by capturing the intent the previous one started and launching it. The local find walks
 * the view tree for the visible "Coin short" text.
 */
package com.welnero.module_shortvideo

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.welnero.lib_common.getSearchHistory
import com.welnero.module_shortvideo.ShortVideoTest.Companion.all
import com.welnero.module_shortvideo.home.MainHomeFragment
import com.welnero.module_shortvideo.news.PlayListActivity
import com.welnero.module_shortvideo.search.SearchActivity
import com.welnero.module_shortvideo.search.SearchResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** S11: search from the Short tab: labels, a keyword, its results by type, the history kept. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {

    @After
    fun release() {
        Jzvd.releaseAllVideos()
    }

    @Test
    fun aKeywordFindsItsVideosAndStaysInTheHistory() {
        val activity = startMain()
        // The home fragment must be resumed before its search icon is tapped.
        assertTrue(waitFor({ all(activity).any { it is MainHomeFragment && it.isResumed } }, 10000))
        (all(activity).first { it is MainHomeFragment } as MainHomeFragment).binding.imgSearch.performClick()
        val search = launch<SearchActivity>(nextStarted(3000))
        // the video labels to pick from
        assertTrue(waitFor({ texts(search.mBinding.flowSelected).containsAll(listOf("Nature", "City", "Music")) }, 8000))
        search.mBinding.etSearch.setText("Coin")
        // The keyboard's search action submits; it must both start the results screen and store
        // the keyword.
        search.mBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val result = launch<SearchResultActivity>(nextStarted(3000))
        // The history must equal exactly ["Coin"], one entry for this search.
        assertEquals(listOf("Coin"), getSearchHistory())
        // opened from the Short tab: the short videos first, then the films
        assertTrue(waitFor({ texts(result.window.decorView).contains("Coin short") }, 8000))
        // Free short does not match the keyword, so it must not be listed.
        assertTrue(!texts(result.window.decorView).contains("Free short"))
        // a short result opens its player
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Coin short" && v.isShown) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Climbs from the matching TextView to the view directly inside the RecyclerView, the row
        // that takes the click; first() throws if no such text was found.
        generateSequence(find(result.window.decorView)) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        val player = launch<PlayListActivity>(nextStarted(3000))
        assertEquals(View.VISIBLE, player.mBinding.toolbarBinding.imgBack.visibility)
        assertTrue(waitFor({ player.supportFragmentManager.fragments.any { it.isResumed } }, 5000))
        // Switching the pager to index 0 brings up the film results, where the Coin movie must
        // appear.
        result.mBinding.viewPager.currentItem = 0
        assertTrue(waitFor({ texts(result.window.decorView).contains("Coin movie") }, 8000))
    }
}
