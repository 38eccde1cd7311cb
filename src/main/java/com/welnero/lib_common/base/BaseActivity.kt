/*
 * Builds an activity from a data-binding layout and a ViewModel, then calls four hooks in a fixed
 * order. viewModelClass finds the ViewModel type by walking up the subclass's generic superclasses
 * until it reaches BaseActivity's own type arguments. A loading dialog is created on first use,
 * shared by setLoading and showError, and dismissed in onDestroy.
 */
package com.welnero.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

/**
 * Activity基类：DataBinding布局 + ViewModel（取泛型第一个参数）
 * 顺序：initView -> initData -> initListeners -> startObserve
 */
abstract class BaseActivity<VM : ViewModel, B : ViewDataBinding> : AppCompatActivity() {

    lateinit var viewModel: VM
    lateinit var mBinding: B

    private var loadingDialog: LoadingDialog? = null

    /** 空布局，同一个页面只创建一次 */
    private val emptyView: View by lazy { LayoutInflater.from(this).inflate(R.layout.empty_view, null) }

    abstract fun getLayoutResId2(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before the hooks, because they reach views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId2())
        mBinding.lifecycleOwner = this
        // Passing BaseActivity itself means that for Foo : BaseActivity<FooVM, FooBinding> the
        // class found is FooVM. The provider scopes that instance to this activity.
        viewModel = ViewModelProvider(this).get(viewModelClass(BaseActivity::class.java))
        initView()
        initData()
        initListeners()
        startObserve()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun startObserve() {}

    /** 显示/隐藏加载框 */
    fun setLoading(show: Boolean) {
        if (show) {
            if (loadingDialog == null) loadingDialog = LoadingDialog(this)
            // A closing activity gets no dialog, and a dialog that is already showing is not shown
            // again.
            if (!isFinishing && loadingDialog?.isShowing == false) loadingDialog?.show()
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

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}

/**
 * 沿继承链找到 base 的参数化父类，返回其第一个泛型参数（ViewModel类）
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> Any.viewModelClass(base: Class<*>): Class<VM> {
    var type = javaClass.genericSuperclass
    // Each step moves to the superclass of the current type, unwrapping a parameterized type to
    // its raw class first. If Foo extends Mid and Mid extends BaseActivity<VM1, B1>, the walk
    // passes Mid and stops at BaseActivity<VM1, B1>.
    while (!(type is ParameterizedType && type.rawType == base)) {
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    val vm = type.actualTypeArguments[0]
    // A ViewModel type that is itself generic, such as PageVM<Item>, is reduced to its raw class
    // PageVM.
    return (if (vm is ParameterizedType) vm.rawType else vm) as Class<VM>
}
