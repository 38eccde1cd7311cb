/*
 * Bottom popup that collects a WeChat payment QR code for withdrawals and passes it to a listener.
 * Views are looked up in onCreate, so setPrice must not run before the popup is created. The url
 * field is the only state: the bind button refuses while it is empty and otherwise reports it and
 * dismisses, and the delete button clears it and restores the placeholder image.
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

/**
 * 微信绑定
 */
class BindWXDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_wx
    }

    lateinit var img_delete: ImageView
    lateinit var img: RoundedImageView
    lateinit var tv: TextView
    lateinit var tv_msg: TextView
    lateinit var tv_bind: TextView
    lateinit var tv_cancel: TextView
    /**
     * Empty means no QR code; this class only clears it, while the bind check reads it.
     */
    var url=""

    /**
     * Price goes in right before the percent sign with no space, e.g. "5" gives "deducted5%
     * handling fee".
     */
    fun setPrice(price:String){
        tv_msg.text="1. In order to successfully withdraw money, please upload the correct payment QR code.\n" +
                "2. The withdrawal amount is not received due to an error in the payment QR code, and the platform will not be responsible for your loss.\n" +
                "3. Cash withdrawals are currently only available from 9:00 to 21:00 Beijing time (except Saturdays and Sundays).\n" +
                "4. The actual amount received is based on the exchange rate at the time of payment.\n" +
                "5. Each withdrawal needs to be deducted${price}% handling fee."
    }

    override fun onCreate() {
        img_delete=findViewById(R.id.img_delete)
        img=findViewById(R.id.img)
        tv=findViewById(R.id.tv)
        tv_msg=findViewById(R.id.tv_msg)

        tv.text="WeChat payment QR code upload"

        tv_bind=findViewById(R.id.tv_bind)
        tv_cancel=findViewById(R.id.tv_cancel)
        tv_cancel.setSingleClickListener { dismiss() }
        tv_bind.setSingleClickListener {
            if(TextUtils.isEmpty(url)){
                ToastUtils.showShort("Please upload the QR code")
                return@setSingleClickListener
            }
            // Uses the listener interface declared in BindUSDTDialog with 3 as the first argument;
            // with no listener set the dialog still dismisses.
            onBindClickListener?.onBind(3,url)
            dismiss()
        }

        img_delete.setSingleClickListener {
            img_delete.visibility=View.GONE
            url=""
            img.setImageResource(com.welnero.lib_resource.R.drawable.icon_add_picture_box)
        }
    }

    var onBindClickListener: BindUSDTDialog.OnBindClickListener? = null

    fun final__3(): Boolean {
        return true
    }
}
