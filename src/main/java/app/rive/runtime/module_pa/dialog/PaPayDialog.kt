/*
 * A centered popup that shows the user's gold coin balance, with a close icon and a buy button. It
 * sizes itself the same way as PaEtDialog. Its views are bound in onCreate, so the lateinit fields
 * are usable only after creation.
 */
package app.rive.runtime.module_pa.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.rive.runtime.module_pa.R
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class PaPayDialog(context: Context) : CenterPopupView(context) {
    lateinit var img_close: ImageView
    lateinit var tv_buy: TextView
    lateinit var tv_pay: TextView
    lateinit var tv_price: TextView
    lateinit var tv_balance: TextView


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pa_pay
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() / 375f * 303).toInt()
    }

    override fun onCreate() {
        // The close icon's id comes from lib_common's R, not from this module's R.
        img_close = findViewById<ImageView>(com.welnero.lib_common.R.id.img_close)
        tv_buy = findViewById<TextView>(R.id.tv_buy)
        tv_price = findViewById(R.id.tv_price)
        tv_pay = findViewById(R.id.tv_pay)
        tv_balance = findViewById(R.id.tv_balance)
        tv_balance.text = "Gold coin balance:${getUserInfo()?.coinBalance}"
        img_close.setSingleClickListener {
            dismiss()
        }
        tv_buy.setSingleClickListener {
            // Navigation starts before dismiss(), so the purchase screen opens while the popup
            // closes.
            navigateTo("/mine/BuyCoinActivity")
            dismiss()
        }
    }
}
