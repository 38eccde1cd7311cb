/*
 * Dialog that is also a click listener, with an empty onClick and a DEFAULT_STATE of 0.
 */
package com.welnero.lib_common.dialog

import android.view.View
import com.welnero.lib_common.base.BaseDialog

class ClickableDialogBase protected constructor() : BaseDialog(null, 0), View.OnClickListener{

    companion object {
        const val DEFAULT_STATE = 0
    }

override fun onClick(view: View?) {

}
}
