/*
 * Shows the current period's prize pools as a tab list plus a pager with one page per pool.
 * initData requests the pool list. initView sets up the toolbar, the pager and the tab adapter.
 * startObserve reacts to each loaded list by filling the tabs and rebuilding the pages, and each
 * page is a PrizePoolFragment given its pool's code under "id".
 */
package com.cl.module_lottery.prize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import app.ai.module_ai.ItemClickDispatcher
import com.cl.module_lottery.LotteryAdapter
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.ActivityPrizePoolBinding

class PrizePoolActivity : BaseActivity<PrizePoolViewModel, ActivityPrizePoolBinding>() {

    lateinit var adapter: LotteryAdapter

    /** The name the shared observers use for [adapter]. */
    val prizeAdapter get() = adapter

    override fun getLayoutResId2(): Int = R.layout.activity_prize_pool

    override fun initData() {
        viewModel.prizeList()
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)

        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "本期奖池"
        // Swiping is off, so the pager only changes page when code sets it.
        mBinding.vp.isUserInputEnabled = false
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; if that child is
        // something else, the safe cast leaves over-scroll as it is.
        val recyclerView = mBinding.vp.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        mBinding.viewBottom.visibility = View.GONE

        adapter = LotteryAdapter()
        mBinding.recyclerView.adapter = adapter
    }

    override fun startObserve() {
        // A pool tab selects that pool's page.
        adapter.setOnItemClickListener(ItemClickDispatcher(this, 4))

        viewModel.uiState.observe(this) { setLoading(it.loading) }
        viewModel.prizes.observe(this) { data ->
            // The pool tabs show the same list, the first pool selected.
            adapter.setList(data)
            if (data.isNotEmpty()) adapter.updateSelection(0)
            // A new pager adapter is built on every emission, so each list replaces all pages;
            // pages follow data's order, e.g. three pools give pages 0 to 2.
            mBinding.vp.adapter = object : FragmentStateAdapter(this@PrizePoolActivity) {

                override fun getItemCount(): Int {
                    return data.size
                }

                override fun createFragment(position: Int): Fragment {
                    val code = data[position].poolCode
                    val fragment = PrizePoolFragment()
                    val bundle = Bundle().apply {
                        putString("id", code)
                    }
                    fragment.arguments = bundle
                    return fragment
                }
            }
        }
    }

    companion object {
        const val PAGE_INDEX_INITIAL = 0
    }
}
