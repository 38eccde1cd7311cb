/*
 * Bottom popup whose only behaviour here is inflating dialog_more_item as its content.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import com.welnero.lib_common.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 更多操作底部弹窗（布局 dialog_more_item）
 */
class MoreItemDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_more_item
    }

    companion object {
        const val TYPE = 0
    }
}
