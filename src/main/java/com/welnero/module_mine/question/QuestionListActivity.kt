/*
 * Shows a paged list of the user's submitted questions, with pull-to-refresh and load-more both
 * handled by this activity. The current page number is the shared state: refresh resets it and
 * load-more advances it, and each change is followed by a request to the view model. The adapter
 * is created in initView and is then used by startObserve, so initView has to run first or the
 * lateinit access throws.
 */
package com.welnero.module_mine.question

import app.ai.module_ai.ClickObserver
import app.ai.module_ai.ResultObserver
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityQuestionListBinding
import com.welnero.module_mine.mine.MineViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Problem record list
 */
internal class QuestionListActivity : BaseActivity<MineViewModel, ActivityQuestionListBinding>(),
  OnRefreshLoadMoreListener {

  companion object {
    /**
     * Page numbering starts at 1, not 0.
     */
    const val START_PAGE = 1
  }

  var page = START_PAGE
  lateinit var adapter: QuestionListAdapter

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Increments before requesting, so the load-more after page 1 asks for page 2.
    page++
    viewModel.getQuestionList(page)
  }

  /**
   * Resets to the first page, so the next onLoadMore asks for page 2.
   */
  override fun onRefresh(refreshLayout: RefreshLayout) {
    page = START_PAGE
    viewModel.getQuestionList(page)
  }

  override fun initData() {
    // Sends both pull-down and pull-up gestures to onRefresh and onLoadMore.
    mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
    viewModel.getQuestionList(page)
  }

  override fun getLayoutResId2() = R.layout.activity_question_list

  override fun initView() {
    mBinding.toolbarBinding.imgBack.setSingleClickListener { finish() }
    mBinding.toolbarBinding.tvTitle.text = "Problem record"
    adapter = QuestionListAdapter()
    mBinding.recyclerView.adapter = adapter
  }

  override fun startObserve() {
    viewModel.uiState.observe(this, ResultObserver(this, 27))
    viewModel.errorState.observe(this, QuestionListErrorObserver(this))
    viewModel.questionPage.observe(this, ClickObserver(this, 29))
    // Needs the adapter that initView assigned.
    adapter.setOnItemClickListener(ItemClickListener(this, 0))
  }
}
