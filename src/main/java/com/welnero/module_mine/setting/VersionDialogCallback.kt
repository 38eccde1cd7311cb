/*
 * Progress callback for a version dialog: each progress event starts the dialog's update with the
 * stored text, and cancel does nothing.
 */
package com.welnero.module_mine.setting

import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.dialog.VersionDialog

class VersionDialogCallback(@JvmField val dialog: VersionDialog, @JvmField val text: String) :
    ProgressCallback {
    override fun onProgress(obj: Any?) {
        dialog.startUpdate(text)
    }

    override fun onCancel() {
    }
}
