/*
 * A centered popup that shows the current user's gold coin balance, with a buy button and a cancel
 * button. onCreate binds the layout's views into the lateinit fields, so they can be read only
 * after the popup has been created. The buy button opens the /mine/BuyCoinActivity path and then
 * closes the popup.
 */
package app.rive.runtime.module_pa.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.rive.runtime.module_pa.R
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class PaEtDialog(context: Context) : CenterPopupView(context) {
    lateinit var tv_buy: TextView
    lateinit var et: EditText
    lateinit var tv_cancel: TextView
    lateinit var tv_pay: TextView
    lateinit var tv_price: TextView
    lateinit var tv_balance: TextView


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pa_et
    }

    override fun getMaxWidth(): Int {
        // Scales a 303-wide design on a 375-wide reference screen: on a 1080 px screen, 1080 / 375
        // * 303 = 872.64, truncated to 872.
        return (ScreenUtils.getScreenWidth() / 375f * 303).toInt()
    }

    override fun onCreate() {
        tv_buy = findViewById<TextView>(R.id.tv_buy)
        et = findViewById(R.id.et)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_pay = findViewById(R.id.tv_pay)
        tv_price = findViewById(R.id.tv_price)
        tv_balance = findViewById(R.id.tv_balance)
        // If getUserInfo() returns null, the safe call yields null, and the template prints it as
        // "null".
        tv_balance.text = "Gold coin balance:${getUserInfo()?.coinBalance}"
        tv_buy.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
            dismiss()
        }
        tv_cancel.setSingleClickListener {
            dismiss()
        }
    }
}
