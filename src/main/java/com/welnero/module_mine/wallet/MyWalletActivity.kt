/*
 * Hosts the wallet screen: a ViewPager2 with one page per title, tied to the tab strip by
 * TabLayoutMediator. Swiping is disabled, so the tabs are the only way to switch pages.
 */
package com.welnero.module_mine.wallet

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityMyWalletBinding
import com.google.android.material.tabs.TabLayoutMediator

class MyWalletActivity : BaseActivity<MyWalletViewModel, ActivityMyWalletBinding>() {
    companion object{
        private const val firstPage = 0
    }
    override fun getLayoutResId2(): Int = R.layout.activity_my_wallet
    /**
     * One page per title: the coin page and the income page, which leads to withdrawal.
     */
    private val titles = arrayListOf("gold", "income")

    override fun initView() {
        mBinding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment {

                // Position 0 builds a CoinFragment and any other position an IncomeFragment. Each
                // call returns a new instance, since FragmentStateAdapter may ask again to
                // recreate a page.
                return if (position == firstPage) {
                    CoinFragment()
                } else {
                    IncomeFragment()

                }

            }
        }

        TabLayoutMediator(mBinding.tabLayout, mBinding.vp) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun initData() {
        mBinding.vp.isUserInputEnabled = false

        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        // ViewPager2's first child is its inner RecyclerView, and turning off its over-scroll
        // removes the edge effect when a page is dragged past its ends.
        val childAt = mBinding.vp.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    override fun initListeners() {

    }

}
