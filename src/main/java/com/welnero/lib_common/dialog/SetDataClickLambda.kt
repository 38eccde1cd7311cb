/*
 * A click handler bound to a SelectLabelsDialog and one LabelResponse; on a click it reads the
 * response's tag name.
 */
package com.welnero.lib_common.dialog

import android.view.View
import com.welnero.lib_common.entity.LabelResponse

class SetDataClickLambda(
    private val dialog: SelectLabelsDialog,
    private val response: LabelResponse
) : (View) -> Unit {
    override fun invoke(it: View) {
        response.tagName
        throw NullPointerException()
    }
}
