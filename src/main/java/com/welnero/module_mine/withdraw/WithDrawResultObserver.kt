/*
 * Handles results sent to the withdraw screen, and reads each value according to the type given at
 * construction. For TYPE_BANK the value must be a String and is stored in the activity's
 * bankPrice. For any other type the value must be a Boolean. On true it refreshes the balance
 * label, posts a RefreshInComeEvent and shows a one-button hint dialog. A value of the wrong class
 * throws ClassCastException at the cast.
 */
package com.welnero.module_mine.withdraw

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.lxj.xpopup.core.PopupInfo
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_resource.R
import com.welnero.lib_utils.event.RefreshInComeEvent
import org.greenrobot.eventbus.EventBus

class WithDrawResultObserver(
    val activity: WithDrawActivity,
    val type: Int
) : Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (type) {
            TYPE_BANK -> activity.run {
                bankPrice = value as String
            }

            else -> activity.run {
                // A false result does nothing here: no label change, no event and no dialog.
                if(value as Boolean) {
                    // The balance shown comes from getUserInfo(), not from the observed value.
                    mBinding.tvBalance.text = "Total revenue: ¥${getUserInfo()?.balance}"
                    // 刷新
                    EventBus.getDefault().post(RefreshInComeEvent())
                    NormalDialog(activity).apply {
                        popupInfo = PopupInfo().apply {
                            // The dialog is destroyed when dismissed, so each successful result
                            // builds a new one.
                            isDestroyOnDismiss = true
                        }
                        show()
                        tv_cancel.visibility = View.GONE
                        tv_confirm.text = "Sure"
                        tv_title.text = "Hint"
                        tv_content.text =
                            "Withdrawal initiated successfully, payment is expected to take 1-3 working days"
                        tv_confirm.setSingleClickListener { dismiss() }
                        (tv_confirm.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            // The confirm button gets a dp_24 margin on its left, right and bottom
                            // sides and none on top.
                            val margin =
                                this@WithDrawResultObserver.activity.resources.getDimensionPixelOffset(R.dimen.dp_24)
                            setMargins(
                                margin, 0, margin, margin
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_BANK = 0
    }

}
