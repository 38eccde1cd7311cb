/*
 * Shows a paged list of blacklisted users, fetched through MineViewModel and shown in a
 * BlackUserAdapter. initData sets up the toolbar, list and refresh layout and requests the first
 * page. initListeners observes the list, error and user-change results. pageNum and isLoadingMore
 * are shared between the refresh callbacks and the observers: refresh resets to page 1 so the next
 * result replaces the rows, and load-more increments the page so the result is appended. Tapping a
 * row opens that user's profile, and tapping its btFollow button sends a request for that user.
 */
package com.welnero.module_mine.black

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.BlackUserResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityBlackUserBinding
import com.welnero.module_mine.mine.MineViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 黑名单用户列表
 */
class BlackUserActivity :
    BaseActivity<MineViewModel, ActivityBlackUserBinding>(),
    OnRefreshLoadMoreListener,OnItemClickListener, OnItemChildClickListener {

    /**
     * 分页参数
     */
    @JvmField
    var pageNum: Int = INITIAL_VALUE

    /**
     * 是否正在加载下一页
     */
    private var isLoadingMore = false

    /**
     * 列表适配器
     */
    lateinit var listAdapter: BlackUserAdapter

    /**
     * 初始化页面
     */
    override fun initView() {}

    /**
     * 初始化数据
     */
    override fun initData() {
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.text_blacklist_management)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        listAdapter = BlackUserAdapter()
        showEmptyView().findViewById<TextView>(com.welnero.lib_common.R.id.tv_content).text = getString(com.welnero.lib_resource.R.string.string_empty_black_list)
        listAdapter.setEmptyView(showEmptyView())
        listAdapter.setOnItemClickListener(this)
        mBinding.recyclerView.adapter = listAdapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        listAdapter.setOnItemChildClickListener(this)
        listAdapter.addChildClickViewIds(R.id.btFollow)

        // The result of this first request reaches the blackList observer, which sees pageNum 1
        // and sets the whole list.
        viewModel.postBlackUserList(pageNum)
    }

    override fun initListeners() {
        viewModel.blackList.observe(this) { response ->
            isLoadingMore = false
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // A null response counts as an empty page, so on page 1 the list is cleared and the
            // empty view shows.
            val list = response?.dataList ?: listOf()
            // Page 1 replaces every row; later pages are appended. For example, after two
            // load-mores pageNum is 3, and page 3's rows go after those of pages 1 and 2.
            if (pageNum == INITIAL_VALUE) {
                listAdapter.setList(list)
            } else {
                listAdapter.addData(list)
            }
        }
        viewModel.errorState.observe(this) {
            // Only a failed load-more is rolled back. If page 3 fails, pageNum returns to 2 so the
            // next load-more asks for page 3 again, while a failed refresh stays at page 1.
            if (isLoadingMore && pageNum > INITIAL_VALUE) {
                pageNum--
            }
            isLoadingMore = false
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        viewModel.blackUserResult.observe(this) {
            isLoadingMore = false
            // Resetting to page 1 before reloading makes the blackList observer replace all rows
            // instead of appending.
            pageNum = INITIAL_VALUE
            viewModel.postBlackUserList(pageNum)
        }

    }

    /**
     * 布局文件ID
     * @return Int
     */
    override fun getLayoutResId2(): Int = R.layout.activity_black_user

    companion object {
        const val UNSET_VALUE = 0
        /**
         * 起始页码
         */
        private const val INITIAL_VALUE = 1
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This flag tells the error observer that the increment on the next line must be undone if
        // the request fails.
        isLoadingMore = true
        pageNum++
        viewModel.postBlackUserList(pageNum)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isLoadingMore = false
        pageNum = INITIAL_VALUE
        viewModel.postBlackUserList(pageNum)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes listAdapter's current rows, which the refresh and load-more observers
        // keep in page order.
        val bean = listAdapter.data[position] as BlackUserResponse

        // Passes false for this user. The blackUserResult observer then reloads the list from the
        // first page.
        viewModel.postBlackUser(bean.blackUserId,false)
    }

    override fun onItemClick(adaptera: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = listAdapter.data[position] as BlackUserResponse
        val userId = bean.blackUserId

        // Opens the profile screen by route path and passes the listed user's id under the key
        // userId.
        navigateTo("/square/UserCenterActivity") {
            it.putString("userId", userId)
        }
    }
}
