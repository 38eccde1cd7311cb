/*
 * Shows one pool's prizes; the pool code arrives in the "id" argument, lazyLoad requests the
 * prizes and the prizeInfos observer fills the list.
 */
package com.cl.module_lottery.prize

import com.welnero.lib_common.base.BaseFragment
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.FragmentPrizePoolBinding

class PrizePoolFragment : BaseFragment<PrizePoolViewModel, FragmentPrizePoolBinding>() {

    lateinit var adapter: PrizePoolAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_prize_pool

    override fun initView() {
        viewModel.uiState.observe(this) { setLoading(it.loading) }
        // This observer uses adapter, so initListeners must have run before prizeInfos first
        // emits.
        viewModel.prizeInfos.observe(this) { adapter.setList(it) }
    }

    override fun lazyLoad() {
        val code = arguments?.getString("id", "")
        // A missing key yields ""; with no arguments at all, code is null and toString() sends the
        // text "null".
        viewModel.getPrizeInfoByCode(code.toString())
    }

    override fun initData() = Unit

    override fun initListeners() {
        adapter = PrizePoolAdapter()
        binding.recyclerView.adapter = adapter
    }

    companion object {
        const val PAGE_INDEX_INITIAL = 0
    }
}
