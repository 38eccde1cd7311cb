/*
 * Shows the conversation for one question, whose id comes from the launching intent's "id" extra.
 * The detail is requested again on every onResume and on each pull-to-refresh. The submit button
 * opens "/mine/QuestionActivity" with the same id.
 */
package com.welnero.module_mine.question

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityQuestionListDetailBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.pwd.DispatchObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Problem record details
 */
internal class QuestionListDetailActivity : BaseActivity<MineViewModel, ActivityQuestionListDetailBinding>(),
  OnRefreshListener {

  companion object {
    /**
     * Used as the id when the intent carries no "id" extra.
     */
    const val DEFAULT_VALUE = 0
  }

  /**
   * Set once in initView and then read by every detail request and by the submit button.
   */
  private var questionId = DEFAULT_VALUE
  lateinit var adapter: QuestionListDetailAdapter

  override fun onRefresh(refreshLayout: RefreshLayout) {
    viewModel.getQuestionDetail(questionId)
  }

  override fun onResume() {
    super.onResume()
    // Re-requests on each return to the foreground, so the data is fresh again after coming back
    // from the screen that submitText opens.
    viewModel.getQuestionDetail(questionId)
  }

  override fun initData() {
    mBinding.submitText.setSingleClickListener {
      // Forwards the current questionId under the same "id" key that this screen reads.
      navigateTo("/mine/QuestionActivity") { it.putInt("id", questionId) }
    }
  }

  override fun getLayoutResId2() = R.layout.activity_question_list_detail

  override fun initView() {
    // A missing extra gives 0, which is then sent as the question id.
    questionId = intent.getIntExtra("id", DEFAULT_VALUE)
    mBinding.toolbarBinding.imgBack.setSingleClickListener { finish() }
    // Only refresh is wired here, with no load-more, because the detail is not paged.
    mBinding.refreshLayout.setOnRefreshListener(this)
    adapter = QuestionListDetailAdapter()
    mBinding.recyclerView.adapter = adapter
  }

  override fun startObserve() {
    viewModel.uiState.observe(this, ObserverDispatcher2(this, 1))
    viewModel.errorState.observe(this, DispatchObserver(this, 1))
    viewModel.questionDetail.observe(this, ObserverDispatcher(this, 0))
  }
}
