/*
 * Centered XPopup dialog showing an image, a title, content, tips and one action button. onCreate
 * binds the views, which cannot be read before then, and the button only closes the popup.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class ReceiveRightNowDialog(context: Context) : CenterPopupView(context)  {
    lateinit var img: ImageView
    lateinit var tv_title: TextView
    lateinit var tv_do: TextView
    lateinit var tv_content: TextView
    lateinit var tv_tips: TextView

    override fun getImplLayoutId(): Int = R.layout.dialog_receive_right_now

    override fun onCreate() {
        img = findViewById(R.id.img)
        tv_title = findViewById(R.id.tv_title)
        tv_do = findViewById(R.id.tv_do)
        tv_content = findViewById(R.id.tv_content)
        tv_tips = findViewById(R.id.tv_tips)

        tv_do.setSingleClickListener {
            dismiss()
        }
    }

    /**
     * Maximum width scales 220 by screen width over 375; e.g. a 1080 px wide screen gives 220 ×
     * 2.88 = 633.6, which is truncated to 633.
     */
    override fun getMaxWidth(): Int =(220 * (ScreenUtils.getScreenWidth() / 375f)).toInt()
}
