/*
 * Hosts a ViewPager2 of navigation pages. On first lazy load it shows the loading state and asks
 * the view model for the special-area data. The three view-model streams it observes are handed to
 * dispatcher objects built with this fragment and an integer.
 */
package com.sf.module_navigation

import com.welnero.lib_common.base.BaseFragment
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.wallet.SwitchingObserver
import com.sf.module_navigation.databinding.FragmentNavigationBinding

class NavigationFragment : BaseFragment<NavigationViewModel, FragmentNavigationBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navigation
    }

    override fun lazyLoad() {
        setLoading(true)
        viewModel.specialArea()
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, LiveDataDispatcher(this, 15))
        viewModel.errorState.observe(this, SwitchingObserver(this, 13))
        viewModel.specialAreaLiveData.observe(this, ObserverDispatcher2(this, 17))
    }

    override fun initData() {
        binding.viewPager.apply {
            // With user input off, swiping does nothing, so the pager moves only when code changes
            // its current item.
            isUserInputEnabled = false
        }
    }

    override fun initListeners() {
    }
}
