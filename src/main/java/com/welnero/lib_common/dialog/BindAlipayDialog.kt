/*
 * Shows a bottom popup for a payment QR code image. onCreate binds the views and wires the cancel,
 * bind and delete clicks. setPrice fills the notice text and must run after onCreate, because
 * tv_msg is lateinit. The bind click reports the current url through the listener type declared in
 * BindUSDTDialog, tagged with type 2, and then closes the popup.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.makeramen.roundedimageview.RoundedImageView

//上传支付宝收款码
class BindAlipayDialog(context: Context) : BottomPopupView(context) {
    var onBindClickListener: BindUSDTDialog.OnBindClickListener? = null

    lateinit var img_delete: ImageView
    lateinit var img: RoundedImageView
    lateinit var tv: TextView
    lateinit var tv_msg: TextView
    lateinit var tv_bind: TextView
    lateinit var tv_cancel: TextView
    /**
     * Holds the QR code location that is passed to onBind; the delete click resets it to empty,
     * and an empty value blocks binding.
     */
    var url = ""
    override fun getImplLayoutId(): Int {
        return com.welnero.lib_common.R.layout.dialog_bind_wx
    }

    /**
     * Builds the notice with price inserted as the handling-fee percentage; for example "0.5"
     * yields "deducted0.5% handling fee". Calling it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun setPrice(price: String) {
        val text = "1. In order to successfully withdraw money, please upload the correct payment QR code.\n" +

                "2. The withdrawal amount is not received due to an error in the payment QR code, and the platform will not be responsible for your loss.\n" +

                "3. Cash withdrawals are currently only available from 9:00 to 21:00 Beijing time (except Saturdays and Sundays).\n" +

                "4. The actual amount received is based on the exchange rate at the time of payment.\n" +

                "5. Each withdrawal needs to be deducted$price% handling fee."
        tv_msg.text = text
    }

    override fun onCreate() {
        img_delete = findViewById(R.id.img_delete)
        img = findViewById(R.id.img)
        tv = findViewById(R.id.tv)
        tv_msg = findViewById(R.id.tv_msg)
        tv_bind = findViewById(R.id.tv_bind)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_cancel.setSingleClickListener {
            dismiss()
        }
        tv_bind.setSingleClickListener {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("Please upload the QR code")
                return@setSingleClickListener
            }
            onBindClickListener?.onBind(2, url)
            dismiss()
        }
        // Deleting hides its own icon, clears url and restores the placeholder drawable, so a
        // following bind click shows the toast instead of reporting the earlier value.
        img_delete.setSingleClickListener {
            img_delete.visibility = View.GONE
            url = ""
            img.setImageResource(com.welnero.lib_resource.R.drawable.icon_add_picture_box)
        }
    }
}
