package app.ai.module_ai

import androidx.core.view.isVisible
import app.a.module_ai.adapter.AiMainTabAdapter
import app.a.module_ai.adapter.AiTabResponse
import app.a.module_ai.adapter.AiVpAdapter
import app.a.module_ai.databinding.ActivityAiClearBinding
import cn.jzvd.Jzvd
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R as ResourceR

class AiClearActivity : BaseActivity<AIViewModel, ActivityAiClearBinding>() {
    lateinit var adapter: AiMainTabAdapter
    override fun getLayoutResId2(): Int = R.layout.activity_ai_clear
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        mBinding.viewPager.isUserInputEnabled = false
        adapter = AiMainTabAdapter()
        mBinding.recyclerView.adapter = adapter
        val data=ArrayList<AiTabResponse>()
        data.add(AiTabResponse("AI UnDress",true,ResourceR.drawable.ic_ai_clear_icon_check,ResourceR.drawable.ic_ai_clear_icon))
        data.add(AiTabResponse("AI video deepfake",false,ResourceR.drawable.ic_ai_video_icon_check,ResourceR.drawable.ic_ai_video_icon))
        data.add(AiTabResponse("AI photo deepfake",false,ResourceR.drawable.ic_ai_pic_icon_check,ResourceR.drawable.ic_ai_pic_icon))
        adapter.setList(data)
        mBinding.viewPager.offscreenPageLimit = data.size
        mBinding.viewPager.adapter = AiVpAdapter(supportFragmentManager,lifecycle)

        adapter.setOnItemClickListener { adapter, view, position ->
            mBinding.viewPager.setCurrentItem(position,false)
            data.forEachIndexed { index, aiBannerResponse ->
                aiBannerResponse.check = index==position
            }
            adapter.notifyDataSetChanged()

        }

    }
    override fun initData() {
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbarBinding.tvTitle.text = "AI UnDress"
        mBinding.toolbarBinding.tvRight.text = "Record"
        mBinding.toolbarBinding.tvRight.isVisible = true
        mBinding.toolbarBinding.tvRight.setSingleClickListener {
            navigateTo("/ai/AiListActivity"){
                it.putInt("index",mBinding.viewPager.currentItem)
            }
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, emit@{ state ->
            if (state.loading) {
                setLoading(true)
                return@emit
            } else {
                setLoading(false)
            }

        })
        viewModel.errorState.observe(this) { errorUiModel ->
            showToast(errorUiModel.msg)
        }
    }
}
