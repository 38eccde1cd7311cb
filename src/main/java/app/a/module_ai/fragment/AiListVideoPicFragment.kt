/*
 * Shows a records list with seven status tabs, like AiListFragment, with a pager and a tab strip
 * built from the same labels. The setup runs in initListeners and first reads type from the
 * "param1" argument. requireArguments throws when no arguments were set. The pager adapter gets
 * this fragment along with the labels, and tab clicks go to a TabClickListener built with the tab
 * adapter, this fragment and DEFAULT_TYPE.
 */
package app.a.module_ai.fragment

import app.ai.module_ai.AIViewModel
import app.ai.module_ai.R
import app.a.module_ai.adapter.AiTabAdapter
import app.a.module_ai.adapter.AiTabResponse
import app.a.module_ai.databinding.FragmentAiListVideoPicBinding
import com.welnero.lib_common.base.BaseFragment

class AiListVideoPicFragment :
    BaseFragment<AIViewModel, FragmentAiListVideoPicBinding>() {

    companion object {
        val DEFAULT_TYPE =0
    }

    private var type = DEFAULT_TYPE

    private val argKey = "param1"

    override fun getLayoutResId(): Int = R.layout.fragment_ai_list_video_pic

    override fun initView() {}

    override fun initData() {
    }

    override fun initListeners() {
        // Read before the pager adapter is built, so anything the adapter reads from this fragment
        // already sees the passed type.
        type = requireArguments().getInt(argKey)
        // 禁用 ViewPager 手势滑动
        binding.viewPager.isUserInputEnabled = false
        val tabs = arrayListOf(
            "All",
            "in the line",
            "Processing",
            "Generated successfully",
            "Build failed",
            "generate exception",
            "Image violation"
        )
        // A limit equal to the seven labels keeps every page alive once it is created.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter =
            VideoPicPagerAdapter(tabs, this, childFragmentManager, lifecycle)

        // 初始化 RecyclerView
        val adapter = AiTabAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setList(tabs.map { AiTabResponse(it, false) })

        // 默认选中第一个标签
        adapter.selectTab(DEFAULT_TYPE)

        // 设置标签页切换
        adapter.setOnItemClickListener(TabClickListener(adapter, this, DEFAULT_TYPE))
    }


}
