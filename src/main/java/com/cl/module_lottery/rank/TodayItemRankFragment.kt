/*
 * Shows one prize ranking list whose kind comes from the "type" argument, which defaults to 1.
 * lazyLoad asks TodayRankViewModel for that list, and the observers set in initView pass the
 * loading state on and put the result into the adapter.
 */
package com.cl.module_lottery.rank

import androidx.lifecycle.Observer
import com.welnero.lib_common.base.BaseFragment
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.FragmentTodayItemRankBinding

internal class TodayItemRankFragment :
    BaseFragment<TodayRankViewModel, FragmentTodayItemRankBinding>() {

    lateinit var adapter: TodayItemRankAdapter
    override fun getLayoutResId(): Int = R.layout.fragment_today_item_rank

    override fun lazyLoad() {
        setLoading(true)
        // If arguments is null, the let block is skipped and prizeRank is not called.
        arguments?.getInt("type",1)?.let { type ->
            viewModel.prizeRank(type)
        }
    }

    override fun initView() {
        viewModel.uiState.observe(
            this,
            Observer {
                setLoading(it.loading)
            }
        )
        // The lateinit adapter set in initListeners must exist before prizeList first emits, or
        // this observer will fail.
        viewModel.prizeList.observe(this, Observer {
            adapter.setList(it)
        })
    }

    override fun initData() {
    }

    override fun initListeners() {
        adapter = TodayItemRankAdapter(arguments?.getInt("type",1))
        binding.rv.adapter = adapter
    }

    companion object {
        /** Read by the shared observers before they handle this screen. */
        const val DEFAULT_INDEX = 0
    }
}
