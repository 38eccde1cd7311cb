/*
 * On progress, starts the activity's version-dialog update with the stored message unless it is
 * empty; the passed value is ignored and cancel does nothing.
 */
package sellazo.fa88976u3n.aggg

import android.text.TextUtils
import com.welnero.lib_common.dialog.ProgressCallback

class MainConfirmListener(private val message: String, private val activity: MainActivity) : ProgressCallback {

    override fun onProgress(value: Any?) {
        if (!TextUtils.isEmpty(message)) {
            activity.versionDialog.startUpdate(message)
        }
    }

    override fun onCancel() {
    }
}
