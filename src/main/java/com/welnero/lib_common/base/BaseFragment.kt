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
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.dialog.LoadingDialog

/**
 * Fragment基类：DataBinding布局 + ViewModel（取泛型第一个参数）
 * 顺序：initView -> initData -> initListeners -> startObserve，首次可见时 lazyLoad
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
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass(BaseFragment::class.java))
        initView()
        initData()
        initListeners()
        startObserve()
    }

    override fun onResume() {
        super.onResume()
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

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
