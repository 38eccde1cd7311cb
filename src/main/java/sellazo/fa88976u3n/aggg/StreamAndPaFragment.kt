/*
 * Shows the special-area page for a first-level id by requesting the media labels for that id.
 * When the labels arrive, it fills a ViewPager2 with one page per label, kept in sync with a
 * TabLayout. An empty label list retries the request after a second once the fragment is resumed.
 * Reselecting a tab posts PaScrollTopEvent.
 */
package sellazo.fa88976u3n.aggg

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ai.module_ai.ClickObserver
import sellazo.fa88976u3n.aggg.databinding.FragmentStreamAndPaBinding
import com.welnero.lib_common.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import com.google.android.material.tabs.TabLayout
import com.welnero.lib_utils.event.PaScrollTopEvent
import org.greenrobot.eventbus.EventBus

class StreamAndPaFragment : BaseFragment<MainViewModel, FragmentStreamAndPaBinding>() {

    private var firstId = ""

    override fun getLayoutResId(): Int = R.layout.fragment_stream_and_pa

    override fun initView() {
        // Read first, as initData loads the labels under this id. toString() on a missing
        // argument gives the text "null", not null.
        firstId = arguments?.getString("firstId").toString()
        viewModel.errorState.observe(this) {
            viewModel.showLoading(false)
        }
        viewModel.uiState.observe(this, ClickObserver(this, 8))
        // Tabs stay hidden for a single label, and offscreenPageLimit 2 keeps up to two pages on
        // each side of the current one alive.
        viewModel.mediaLabels.observe(this) { labels ->
            if (labels.size > 0) {
                val adapter = StreamPagerAdapter(labels, childFragmentManager, viewLifecycleOwner.lifecycle) // 特殊区媒体标签
                binding.viewPager.adapter = adapter
                binding.viewPager.offscreenPageLimit = 2
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = labels[position].secondCategoryName
                }.attach()
                // Tapping the open page's tab again scrolls the Pa listing back to its top (PaFragment).
                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) = EventBus.getDefault().post(PaScrollTopEvent())
                    override fun onTabSelected(tab: TabLayout.Tab) {}
                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                })
                if (labels.size > 1) binding.tabLayout.visibility = View.VISIBLE
            } else {
                // launchWhenResumed holds the retry while the fragment is not resumed, and each
                // further empty answer schedules another one-second retry.
                lifecycleScope.launchWhenResumed {
                    // 稍作休眠再刷新
                    delay(1000)
                    viewModel.specialArea(firstId)
                }
            }
        }
    }

    /**
     * Relies on initView having run first to set firstId; the loading it shows is hidden by the
     * errorState observer.
     */
    override fun initData() {
        firstId?.let {
            viewModel.showLoading(true)
            viewModel.specialArea(it)
        }
    }

    companion object {
        /**
         * No pending page action.
         */
        const val FLAG_NONE = 0
    }

    override fun initListeners() {
    }
}
