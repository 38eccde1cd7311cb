/*
 * Centered XPopup confirmation popup. onCreate binds the layout's views and sends cancel and
 * confirm clicks to onClick, which notifies the optional callback and then dismisses. toggle
 * dismisses the popup if it is showing; otherwise it installs a fresh PopupInfo and shows it.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo

class ConfirmDialog(
    context: Context,
    var callback: ProgressCallback?
) : CenterPopupView(context), View.OnClickListener {

    lateinit var tv_dialog_title: TextView
    lateinit var tv_dialog_content: TextView
    lateinit var dialog_tv_cancel: TextView
    lateinit var dialog_tv_confirm: TextView

    override fun getImplLayoutId() = R.layout.dialog_custom_confirm

    override fun getMaxWidth(): Int {
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen gives
        // 1080 * 240 / 375 = 691.
        return ScreenUtils.getScreenWidth() * 240 / 375
    }

    override fun onClick(v: View?) {
        if (v == dialog_tv_confirm) {
            // Confirm carries no value, so onProgress receives an empty string; with a null
            // callback the popup still dismisses.
            callback?.onProgress("")
            dismiss()
        } else if (v == dialog_tv_cancel) {
            callback?.onCancel()
            dismiss()
        }

    }

    /**
     * Dismisses the dialog when it is showing, otherwise shows it.
     */
    fun toggle() {
        if (isShow) {
            dismiss()
        } else {
            popupInfo = PopupInfo().apply {
                isDestroyOnDismiss = true
                isDarkTheme = false
            }


            show()
        }
    }

    override fun onCreate() {
        dialog_tv_confirm = findViewById(R.id.tv_confirm)
        dialog_tv_cancel = findViewById(R.id.tv_cancel)

        tv_dialog_title = findViewById(R.id.tv_title)
        tv_dialog_content = findViewById(R.id.tv_content)
        dialog_tv_cancel.setOnClickListener(this)
        dialog_tv_confirm.setOnClickListener(this)
    }

}
