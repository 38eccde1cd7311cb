/*
 * Centered popup that inflates dialog_banner. In onCreate it gives the close icon and the image
 * each their own click handler, built around this dialog. A view missing from the layout gets no
 * handler.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import com.welnero.lib_common.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 首页弹窗广告（布局 dialog_banner），点击关闭
 */
class MainBannerDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_banner
    }

    override fun onCreate() {
        findViewById<android.view.View>(R.id.img_close)?.setOnClickListener(MainBannerDialogInitView1(this)::invoke)
        findViewById<android.view.View>(R.id.img)?.setOnClickListener(MainBannerDialogInitView2(this)::invoke)
    }
}
