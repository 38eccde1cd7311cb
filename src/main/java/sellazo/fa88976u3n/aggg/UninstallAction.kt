/*
 * Click action that dismisses the dialog and then asks the system to uninstall the package named
 * by the response's appName.
 */
package sellazo.fa88976u3n.aggg

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.entity.VersionResponse

class UninstallAction(
    private val normalDialog: NormalDialog,
    private val response: VersionResponse
) : (View) -> Unit {
    override fun invoke(view: View) {
        normalDialog.dismiss()
        AppUtils.uninstallApp(response.appName)
    }
}
