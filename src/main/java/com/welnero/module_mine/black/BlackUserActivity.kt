package com.welnero.module_mine.black

import adapterlistener.AdapterItemChildClickListener
import adapterlistener.AdapterItemClickListener
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.BlackUserResponse
import com.welnero.lib_common.launch
import com.welnero.lib_common.safeClick
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityBlackUserBinding
import com.welnero.module_mine.mine.MineViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import refreshlayout.RefreshLayout
import app.listener.CompositeLayoutCallback

/**
 * 黑名单用户列表
 */
class BlackUserActivity :
    BaseActivity<MineViewModel, ActivityBlackUserBinding>(),
    CompositeLayoutCallback,AdapterItemClickListener, AdapterItemChildClickListener {

    /**
     * 分页参数
     */
    private var pageNum: Int = INITIAL_VALUE

    /**
     * 列表适配器
     */
    private lateinit var listAdapter: BlackUserAdapter

    /**
     * 初始化页面
     */
    override fun initView() {}

    /**
     * 初始化数据
     */
    override fun initData() {
        binding.toolbar.imgBack.safeClick {
            finish()
        }
        binding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.text_blacklist_management)

        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        listAdapter = BlackUserAdapter()
        showEmptyView().findViewById<TextView>(com.welnero.lib_common.R.id.tv_content).text = getString(com.welnero.lib_resource.R.string.string_empty_black_list)
        listAdapter.setEmptyView(showEmptyView())
        listAdapter.setOnItemClickListener(this)
        binding.recyclerView.adapter = listAdapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        listAdapter.setOnItemChildClickListener(this)
        // Only taps on btFollow reach onItemChildClick.
        listAdapter.addChildClickViewIds(R.id.btFollow)

        viewModel.getBlackUserList(pageNum)
    }

    override fun initListeners() {
        viewModel.uiState.observe(this) {
            when (it.responseType) {
                ResponseType.BLACK_LIST -> {
                    val pageBean = it.response as PageResponse<BlackUserResponse>
                    binding.refreshLayout.last(pageBean.pageCount,pageBean.page)

                    // A response for page INITIAL_VALUE replaces the whole list, so a refresh or a
                    // reload after unblocking drops old rows. Any later page is appended.
                    if (pageBean.page == INITIAL_VALUE) {
                        listAdapter.setList(pageBean.list)
                    } else {
                        listAdapter.addData(pageBean.list)
                    }
                }
                ResponseType.REVOKE_BLACK_USER -> {
                    viewModel.getBlackUserList(INITIAL_VALUE)
                }
                else -> {}
            }

        }
        viewModel.errorState.observe(this) { baseResult ->
            binding.refreshLayout.last(baseResult.errorCode)
        }
        viewModel.flagStatic.observe(this) { flagStatic ->
            when (flagStatic) {
                FlagStatic.STATIC_BLACK_LIST -> {
                    viewModel.refreshBlack=true
                }
                else -> {}
            }
        }

        viewModel.blackList.observe(this) { dispatchType ->
            when (dispatchType) {
                EventBusDispatchType.BLACK_USER -> {

                    // pageNum is reset before reloading, so the next load-more asks for page 2.
                    pageNum=INITIAL_VALUE
                    viewModel.getBlackUserList(pageNum)
                }
                else -> {}
            }
        }

    }

    /**
     * 布局文件ID
     * @return Int
     */
    override fun getLayoutResId2(): Int = R.layout.activity_black_user

    /**
     * Pages start at 1. A response whose page equals this value is treated as the first page.
     */
    companion object {
        /**
         * 起始页码
         */
        private const val INITIAL_VALUE = 1
    }

    /**
     * pageNum advances before the request goes out, so the request uses the new value.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        viewModel.getBlackUserList(pageNum)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at the first page makes the observer replace the list instead of appending to
        // it.
        pageNum = INITIAL_VALUE
        viewModel.getBlackUserList(pageNum)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = listAdapter.data[position] as BlackUserResponse

        // Passes false for this user. A REVOKE_BLACK_USER response then reloads the list from the
        // first page.
        viewModel.postBlackUser(bean.blackUserId,false)
    }

    override fun onItemClick(adaptera: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = listAdapter.data[position] as BlackUserResponse
        val userId = bean.blackUserId

        "/square/UserCenterActivity".launch {
            this.putString("userId", userId)
        }
    }
}
