/*
 * VersionDialog calls onProgress with an empty string to start an update and onCancel on cancel.
 */
package com.welnero.lib_common.dialog

interface ProgressCallback {

    fun onProgress(entity: Any?)
    fun onCancel()

}
