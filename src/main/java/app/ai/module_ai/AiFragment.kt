package app.ai.module_ai

import android.view.View
import androidx.core.view.isVisible
import app.a.module_ai.adapter.AiMainTabAdapter
import app.a.module_ai.adapter.AiTabResponse
import app.a.module_ai.adapter.AiVpAdapter
import app.a.module_ai.databinding.FragmentAiBinding
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R as ResourceR

class AiFragment : BaseFragment<CustomViewModel,FragmentAiBinding>() {
    lateinit var adapter: AiMainTabAdapter
    override fun getLayoutResId(): Int  = R.layout.fragment_ai
    override fun initView() {

    }

    override fun initData() {
        adapter = AiMainTabAdapter()
        binding.recyclerView.adapter = adapter
        val data=ArrayList<AiTabResponse>()
        data.add(AiTabResponse("AI UnDress",true,ResourceR.drawable.ic_ai_clear_icon_check,ResourceR.drawable.ic_ai_clear_icon))
        data.add(AiTabResponse("AI video deepfake",false,ResourceR.drawable.ic_ai_video_icon_check,ResourceR.drawable.ic_ai_video_icon))
        data.add(AiTabResponse("AI photo deepfake",false,ResourceR.drawable.ic_ai_pic_icon_check,ResourceR.drawable.ic_ai_pic_icon))
        adapter.setList(data)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = data.size
        binding.viewPager.adapter = AiVpAdapter(childFragmentManager,lifecycle)

        adapter.setOnItemClickListener { adapter, view, position ->
            binding.viewPager.setCurrentItem(position,false)
            data.forEachIndexed { index, aiBannerResponse ->
                aiBannerResponse.check = index==position
            }
            adapter.notifyDataSetChanged()

        }

    }

    override fun initListeners() {
        binding.toolbarBinding.imgBack.visibility = View.INVISIBLE
        binding.toolbarBinding.tvTitle.text = "AI"
        binding.toolbarBinding.tvRight.text = "Record"
        binding.toolbarBinding.tvRight.isVisible = true
        binding.toolbarBinding.tvRight.setSingleClickListener {
            navigateTo("/ai/AiListActivity"){
                it.putInt("index",binding.viewPager.currentItem)
            }
        }
    }
}
