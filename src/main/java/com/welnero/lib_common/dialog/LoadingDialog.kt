/*
 * Loading dialog holding a title text and a Lottie view. A back press or a tap outside cancels it.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog

class LoadingDialog(context: Context) : BaseDialog(context, com.welnero.lib_resource.R.style.CustomDialog) {

    private lateinit var tvTitle: TextView
    private var imageView: LottieAnimationView? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        imageView = findViewById(R.id.img)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Has the same effect as show(): it calls the base class's show directly and skips this
     * class's override, which only forwards to it.
     */
    fun showLoading() {
        super.show()
    }

    override fun show() {
        super.show()

    }

    override fun dismiss() {
        super.dismiss()
    }

}
