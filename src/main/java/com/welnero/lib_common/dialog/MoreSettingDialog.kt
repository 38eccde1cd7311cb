/*
 * Bottom popup that supplies dialog_live_setting as its content layout and adds no behaviour of
 * its own here.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import com.welnero.lib_common.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 更多设置底部弹窗（布局 dialog_live_setting）
 */
class MoreSettingDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_setting
    }

    companion object {
        const val TYPE = 0
    }
}
