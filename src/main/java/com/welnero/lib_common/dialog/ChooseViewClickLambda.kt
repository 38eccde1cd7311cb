package com.welnero.lib_common.dialog

import android.view.View

/**
 * Click handler bound to one chosen-label view. Removing it also resyncs flowChoose's children.
 */
class ChooseViewClickLambda(
    private val dialog: SelectLabelsDialog,
    private val view: View,
    private val label: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        val layout = dialog.flowChoose
        layout.removeView(view)
        // rebuild the layout's own child list from the views still attached
        layout.children.clear()
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            val childAt = layout.getChildAt(i)
            // Null children are skipped, so children holds only attached views.
            if (childAt != null) {
                layout.children.add(childAt)
            }
        }
    }
}
