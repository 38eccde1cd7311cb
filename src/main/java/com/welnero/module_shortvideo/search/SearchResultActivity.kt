/*
 * Shows the results for the keyword passed in the intent as two tabbed pages, with swiping turned
 * off so only tab taps switch pages. initView builds the pager from that keyword and jumps to the
 * requested tab. initData puts the same keyword in the search box and records it in the search
 * history. Tapping the search area posts the keyword on the EventBus and closes the screen with no
 * transition animation.
 */
package com.welnero.module_shortvideo.search

import android.text.TextUtils
import app.video.StreamErrorListener
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.getSearchHistory
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.setSearchHistory
import com.welnero.lib_utils.event.SearchEvent
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.ActivitySearchResultBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus

class SearchResultActivity : BaseActivity<SearchViewModel, ActivitySearchResultBinding>() {
    override fun getLayoutResId2(): Int = R.layout.activity_search_result
    private var searchKeyword: String = ""

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }
    override fun initView() {
        mBinding.viewPager.isUserInputEnabled = false
        val tabLabels = arrayListOf("Film","Short video")
        val viewPager = mBinding.viewPager
        // The pages are made here, before initData: they get the keyword from the intent too.
        searchKeyword = intent.getStringExtra("searchData").toString()
        val adapter = SearchVpAdapter(searchKeyword, supportFragmentManager, lifecycle)
        viewPager.adapter = adapter
        TabLayoutMediator(mBinding.tabLayout, viewPager, StreamErrorListener(tabLabels, 4)).attach()
        // Without an "index" extra the first page (film results) is shown; passing false jumps
        // straight to the page instead of scrolling to it.
        val tabIndex = intent.getIntExtra("index", DEFAULT_TAB_INDEX)
        mBinding.viewPager.setCurrentItem(tabIndex, false)
    }
    override fun initData() {
        searchKeyword = intent.getStringExtra("searchData").toString()
        mBinding.etSearch.setText(searchKeyword)

        // 获取搜索历史记录，并将当前搜索的关键字添加到历史记录的开头
        val history = getSearchHistory()
        // Empty keywords are skipped, and a keyword already in the history keeps its old place:
        // with history [a, b], keyword b leaves [a, b] unchanged, while keyword c gives [c, a, b].
        if (!TextUtils.isEmpty(searchKeyword) && !history.contains(searchKeyword)) {
            history.add(0,searchKeyword)
        }
        // The list is written back even when nothing was added.
        setSearchHistory(history)
    }

    override fun startObserve() {
        viewModel.uiState.observe(
            this,
            ObserverDispatcher(this, 12)
        )

        mBinding.llSearch.setSingleClickListener {
            // 搜索按钮被点击时的事件处理逻辑
            EventBus.getDefault().post(SearchEvent(searchKeyword))
            finish()
            // Called right after finish, this removes the closing animation.
            overridePendingTransition(0, 0)
        }
        mBinding.imgBack.setSingleClickListener {
            onBackPressed()
        }
    }
}
