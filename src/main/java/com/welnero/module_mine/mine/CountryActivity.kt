/*
 * Shows a country list loaded by MineViewModel and hands the tapped entry back through EventBus.
 * initView asks the view model for the list, and initData builds the toolbar, the vertical list
 * and its adapter. initListeners feeds each emitted list into that adapter and mirrors the loading
 * state. A tap posts the chosen CountryBean and closes the screen.
 */
package com.welnero.module_mine.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R
import com.welnero.lib_utils.event.CountryBean
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_mine.databinding.ActivityCountryBinding
import com.welnero.module_mine.mine.adapter.CountryAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class CountryActivity : BaseActivity<MineViewModel, ActivityCountryBinding>(), OnItemClickListener {

    /**
     * Assigned in initData. The countries observer writes to it, so initData must have run before
     * the first list is emitted, or the lateinit access throws.
     */
    lateinit var adapter: CountryAdapter

    override fun getLayoutResId2(): Int = com.welnero.module_mine.R.layout.activity_country

    override fun initView() {
        viewModel.postCountryList()
    }

    override fun initData() {
        mBinding.apply {
            toolbarBinding.tvTitle.text = getString(R.string.string_country)
            recyclerView.layoutManager = LinearLayoutManager(this@CountryActivity).apply {
                orientation = 1 // RecyclerView.VERTICAL
            }
            adapter = CountryAdapter().apply {
                setOnItemClickListener(this@CountryActivity)
            }
            recyclerView.adapter = adapter

            toolbarBinding.imgBack.setSingleClickListener {
                finish()
            }
        }
    }


    override fun initListeners() {
        viewModel.uiState.observe(this){
            setLoading(it.loading)
        }

        viewModel.countries.observe(this){
            adapter.setList(it)
        }
    }

    override fun onItemClick(adapters: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data, which is the last list set by the countries
        // observer.
        val countryBean = adapter.data[position] as CountryBean
        // Code 10006 is the one EditInfoActivity's subscriber matches to show the bean's name.
        EventBus.getDefault().post(MessageEvent(10006, countryBean))
        finish()
    }

    companion object {
        const val zero = 0
    }
}
