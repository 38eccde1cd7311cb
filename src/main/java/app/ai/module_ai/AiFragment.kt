package app.ai.module_ai

import android.view.View
import androidx.core.view.isVisible
import app.a.module_ai.adapter.AiMainTabAdapter
import app.a.module_ai.adapter.AiTabResponse
import app.a.module_ai.adapter.AiVpAdapter
import app.a.module_ai.databinding.FragmentAiBinding
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.launch
import com.welnero.lib_common.onClick
import com.welnero.lib_resource.R as ResourceR

class AiFragment : BaseFragment<CustomViewModel,FragmentAiBinding>() {
    lateinit var adapter: AiMainTabAdapter
    override fun getLayoutResId(): Int  = R.layout.fragment_ai
    override fun initView() {

    }

    override fun initData() {
        adapter = AiMainTabAdapter()
        mBinding.recyclerView.adapter = adapter
        val data=ArrayList<AiTabResponse>()
        data.add(AiTabResponse("AI UnDress",true,ResourceR.drawable.ic_ai_clear_icon_check,ResourceR.drawable.ic_ai_clear_icon))
        data.add(AiTabResponse("AI video deepfake",false,ResourceR.drawable.ic_ai_video_icon_check,ResourceR.drawable.ic_ai_video_icon))
        data.add(AiTabResponse("AI photo deepfake",false,ResourceR.drawable.ic_ai_pic_icon_check,ResourceR.drawable.ic_ai_pic_icon))
        adapter.setData(data)
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.offscreenPageLimit = data.size
        mBinding.viewPager.adapter = AiVpAdapter(childFragmentManager,lifecycle)

        adapter.setOnItemClickListener { adapter, view, position ->
            mBinding.viewPager.setCurrentItem(position,false)
            data.forEachIndexed { index, aiBannerResponse ->
                aiBannerResponse.isSelect = index==position
            }
            adapter.notifyDataSetChanged()

        }

    }

    override fun initListeners() {
        mBinding.toolbar.imgBack.visibility = View.INVISIBLE
        mBinding.toolbar.tvTitle.text = "AI"
        mBinding.toolbar.tvRight.text = "Record"
        mBinding.toolbar.tvRight.isVisible = true
        mBinding.toolbar.tvRight.onClick {
            launch("/ai/AiListActivity"){
                putInt("index",mBinding.viewPager.currentItem)
            }
        }
    }
}
