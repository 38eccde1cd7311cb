/*
 * A loading dialog that cannot be cancelled: initView blocks outside touches and the back key and
 * binds tv, which callers can set only after initView has run.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog

class LoadingDialog2(context: Context) : BaseDialog(context,com.welnero.lib_resource.R.style.CustomDialog) {

    lateinit var tv : TextView
    override fun initView() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)//只会禁"返回"键
        tv = findViewById(R.id.tv)

    }

    override fun getLayoutId(): Int = R.layout.time_loading_dialog

}
