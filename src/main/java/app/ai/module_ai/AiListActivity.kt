package app.ai.module_ai

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import app.a.module_ai.databinding.ActivityAiListBinding
import app.a.module_ai.fragment.AiListFragment
import app.a.module_ai.fragment.AiListVideoPicFragment
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.google.android.material.tabs.TabLayoutMediator

class AiListActivity : BaseActivity<AIViewModel,ActivityAiListBinding>() {
    override fun getLayoutResId2(): Int  = R.layout.activity_ai_list
    private val titles: ArrayList<String> = arrayListOf("AI UnDress","AI video","AI pictures")
    override fun initView() {
        mBinding.viewPager.offscreenPageLimit = titles.size
        mBinding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return when(position){
                    0->{
                        AiListFragment()
                    }
                    1->{
                        AiListVideoPicFragment().apply {
                            arguments = Bundle().apply {
                                putInt("param1",2)
                            }
                        }
                    }
                    else->{
                        AiListVideoPicFragment().apply {
                            arguments = Bundle().apply {
                                putInt("param1",1)
                            }
                        }
                    }
                }

            }

            override fun getItemCount(): Int = titles.size
        }

        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        val index = intent.getIntExtra("index", 0)
        mBinding.viewPager.setCurrentItem(index,false)
    }
    override fun initData() {
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbarBinding.tvTitle.text = "Generate records"
        mBinding.viewPager.isUserInputEnabled = false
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
