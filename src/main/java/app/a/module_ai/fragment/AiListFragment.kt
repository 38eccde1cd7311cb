/*
 * Shows the AI records by status, with a ViewPager of pages and a RecyclerView tab strip built
 * from the same six labels. Tapping a tab marks it selected, switches the pager to the same index
 * and scrolls the strip to it. Swiping is turned off in initListeners, so the tab strip is the
 * only way to change pages.
 */
package app.a.module_ai.fragment

import app.ai.module_ai.AIViewModel
import app.ai.module_ai.R
import app.a.module_ai.adapter.AiTabAdapter
import app.a.module_ai.adapter.AiTabResponse
import app.a.module_ai.databinding.FragmentAiListBinding
import com.welnero.lib_common.base.BaseFragment

class AiListFragment : BaseFragment<AIViewModel, FragmentAiListBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun getLayoutResId(): Int = R.layout.fragment_ai_list

    override fun initView() {}

    override fun initData() {
        val tabs = arrayListOf("All", "in the line", "Generated successfully", "Build failed", "generate exception", "Image violation")
        // A limit equal to the tab count keeps every page alive once it is created.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = AiListPagerAdapter(tabs, childFragmentManager, lifecycle)

        // 初始化 RecyclerView
        val adapter = AiTabAdapter()
        binding.recyclerView.adapter = adapter
        // Every tab starts unselected, and then the first one is selected.
        adapter.setList(tabs.map { AiTabResponse(it, false) })

        // 默认选中第一个标签
        adapter.selectTab(DEFAULT_TAB)

        // 设置标签页切换
        adapter.setOnItemClickListener { _, _, pos ->
            adapter.selectTab(pos)
            binding.viewPager.currentItem = pos

            // 自动滚动标签
            binding.recyclerView.smoothScrollToPosition(pos)
        }
    }

    override fun initListeners() {
        binding.viewPager.isUserInputEnabled = false
    }
}
