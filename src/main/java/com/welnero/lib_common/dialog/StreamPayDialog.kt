/*
 * Centre popup that shows the user's coin balance and a link to the coin purchase screen, which
 * opens that screen and then closes itself.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class StreamPayDialog(context: Context) : CenterPopupView(context) {

    lateinit var tv_pay: TextView
    lateinit var tv_coin: TextView
    lateinit var tv_to_buy: TextView
    lateinit var tv_balance: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.layout_stream_pay
    }

    /**
     * Scales a 275-unit width against a 375-unit reference screen, so a 750px-wide screen gives
     * 275 × 2 = 550px.
     */
    override fun getMaxWidth(): Int {
        return (275 * (ScreenUtils.getScreenWidth() / 375f)).toInt()
    }

    override fun onCreate() {
        tv_pay = findViewById(R.id.tv_pay)
        tv_coin = findViewById(R.id.tv_coin)
        tv_to_buy = findViewById(R.id.tv_to_buy)
        tv_balance = findViewById(R.id.tv_balance)

        // If getUserInfo() returns null, this shows "Balance:null".
        tv_balance.text = "Balance:${getUserInfo()?.coinBalance}"

        // The route is requested first and the popup closes afterwards.
        tv_to_buy.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
            dismiss()
        }
    }
}
