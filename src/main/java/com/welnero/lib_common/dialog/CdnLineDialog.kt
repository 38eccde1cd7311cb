/*
 * Non-cancellable dialog that gives BaseDialog a layout id and an initView step, which looks up a
 * Lottie view and blocks cancelling. Its show and dismiss only call the base class.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog

class CdnLineDialog(context: Context) : BaseDialog(context, com.welnero.lib_resource.R.style.CustomDialog) {

    private var imageView: LottieAnimationView? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_cdn_line
    }

    override fun initView() {
        imageView = findViewById(R.id.img)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun show() {
        super.show()

    }

    override fun dismiss() {
        super.dismiss()
    }

}
