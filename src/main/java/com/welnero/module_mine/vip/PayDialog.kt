/*
 * Bottom sheet that lists payment methods through PayTypeAdapter and marks one as checked.
 * onCreate must run before updatePayTypes, since that method writes to the button and adapter
 * bound there.
 */
package com.welnero.module_mine.vip

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.PayTypeResponse.PayTypeVo
import com.welnero.module_mine.R
import com.lxj.xpopup.core.BottomPopupView

class PayDialog(context: Context) : BottomPopupView(context) {

    companion object {
        const val defaultPayType = 0
    }

    lateinit var tvPay: TextView

    lateinit var rv: RecyclerView

    lateinit var adapter: PayTypeAdapter

    @JvmField
    var type: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }

    /**
     * Update payment methods
     */
    fun updatePayTypes(list: List<PayTypeVo>?, discountPrice: String) {
        // A null list leaves the button text, clickability and adapter unchanged, while an empty
        // list shows a message and makes the button unclickable.
        if (list == null) {
            return
        }
        if (list.isNullOrEmpty()) {
            tvPay.text = "No payment method available yet"
            tvPay.isClickable = false
            return
        } else {
            tvPay.text = "Sure"
            tvPay.isClickable = true
        }
        if (!list.isNullOrEmpty()) {
            type = list[0].payType
            adapter.setList(list)
            // Position 0 becomes the only checked row, matching the type taken from the same
            // entry.
            adapter.updateCheckedPosition(0)
        }
    }

    override fun onCreate() {
        adapter = PayTypeAdapter()
        rv = findViewById(R.id.rv)
        tvPay = findViewById(R.id.tv_pay)
        rv.adapter = adapter
        // Tapping a row moves the check mark to it.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.updateCheckedPosition(position)
        }
    }
}
