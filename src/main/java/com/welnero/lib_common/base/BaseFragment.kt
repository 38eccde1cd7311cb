/*
 * Builds a fragment from a data-binding layout and a ViewModel found from the subclass's type
 * arguments. The binding is made in onCreateView and the ViewModel in onViewCreated, which then
 * runs the four hooks. lazyLoad runs on the first onResume only. The refresh helpers search the
 * view tree for the first SmartRefreshLayout or RecyclerView to end refresh and load-more and to
 * toggle an empty view. A loading dialog lives until onDestroyView.
 */
package com.welnero.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.dialog.LoadingDialog

/**
 * Fragment基类：DataBinding布局 + ViewModel（取泛型第一个参数）
 * 顺序：initListeners -> initView -> initData -> startObserve，首次可见时 lazyLoad
 */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding> : Fragment() {

    lateinit var viewModel: VM
    lateinit var binding: B

    /** 是否已经懒加载过 */
    private var loaded = false

    private var loadingDialog: LoadingDialog? = null

    /** 空布局，同一个页面只创建一次 */
    private val emptyView: View by lazy { layoutInflater.inflate(R.layout.empty_view, null) }

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Tying the binding to viewLifecycleOwner stops its LiveData updates when the view is
        // destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is set only here, so it cannot be used before onViewCreated.
        // ViewModelProvider(this) scopes it to the fragment, so it outlives view recreation.
        viewModel = ViewModelProvider(this).get(viewModelClass(BaseFragment::class.java))
        // 多数页面在 initListeners 里创建 adapter / 弹窗，initView、initData 再使用，故先调用
        initListeners()
        initView()
        initData()
        startObserve()
    }

    override fun onResume() {
        super.onResume()
        // loaded is never reset, so a view rebuilt later does not run lazyLoad again.
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun startObserve() {}

    /** 第一次可见时加载数据 */
    open fun lazyLoad() {}

    /** 显示/隐藏加载框 */
    fun setLoading(show: Boolean) {
        // A detached fragment has no context, so the call does nothing.
        val context = context ?: return
        if (show) {
            if (loadingDialog == null) loadingDialog = LoadingDialog(context)
            if (loadingDialog?.isShowing == false) loadingDialog?.show()
        } else if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /** 请求出错：关闭加载框，有内容时提示 */
    fun showError(msg: String? = "") {
        setLoading(false)
        if (!msg.isNullOrEmpty()) showToast(msg)
    }

    /** 空数据布局（tv_content、iv_icon） */
    fun showEmptyView(): View = emptyView

    fun showToast(msg: String?) {
        ToastUtils.showShort(msg ?: "")
    }

    /** 列表页的页面状态回调 */
    abstract inner class UiCallBack {
        open fun onLoading() {}
        open fun onError() {}
        open fun onFail(msg: String) {}
        open fun onComplete() {}
        open fun onSuccess(isFirstPage: Boolean, isLastPage: Boolean) {}
    }

    /** 按UiModel分发：加载中 / 出错页 / 失败提示 / 完成 */
    fun parseUiResponse(model: BaseViewModel.UiModel, callBack: UiCallBack) {
        // The checks run in order. A model that is loading and carries an error flag reports only
        // onLoading. errorMsg is reported only when no error view is requested.
        when {
            model.loading -> callBack.onLoading()
            model.showErrorView || model.showNoNetView -> callBack.onError()
            !model.errorMsg.isNullOrEmpty() -> callBack.onFail(model.errorMsg)
            else -> callBack.onComplete()
        }
    }

    /** 刷新出错：关闭加载框和下拉/上拉 */
    fun refreshError() {
        setLoading(false)
        finishRefresh(binding.root, false)
    }

    /** 刷新完成：关闭加载框和下拉/上拉 */
    fun refreshComplete(success: Boolean) {
        setLoading(false)
        finishRefresh(binding.root, success)
    }

    /** 刷新完成；列表为空时显示空布局 emptyView，否则隐藏 */
    fun refreshComplete(emptyView: View) {
        refreshComplete(true)
        val list = findView(binding.root, RecyclerView::class.java)
        // A missing RecyclerView or adapter counts as 0 items, which shows emptyView.
        emptyView.visibility = if ((list?.adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }

    /** 有内容：关闭加载框，移除空布局 */
    fun setContent() {
        // Only a view that has been added somewhere is detached, and the cached emptyView stays
        // available for reuse.
        setLoading(false)
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
    }

    private fun finishRefresh(root: View, success: Boolean) {
        findView(root, SmartRefreshLayout::class.java)?.apply {
            finishRefresh(success)
            // Refresh and load-more both end with the same result, whichever one was running.
            finishLoadMore(success)
        }
    }

    private fun <T : View> findView(view: View, type: Class<T>): T? {
        // The search is depth-first. The view itself is checked before its children, and children
        // are checked in index order, so the first match found is returned.
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), type)?.let { return it }
        return null
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        // Nulled so that the next setLoading builds a new dialog with the current context.
        loadingDialog = null
        super.onDestroyView()
    }
}
