/*
 * A View handler whose invoke ignores the view and does nothing.
 */
package app.a.module_ai.dialog

import android.view.View

internal object AiDialogSetData2 : (View) -> Unit {

    override fun invoke(it: View) {
    }
}
