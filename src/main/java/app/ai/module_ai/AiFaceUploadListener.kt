/*
 * Progress listener for face uploads whose onProgress ignores every update.
 */
package app.ai.module_ai

import app.progress.ProgressListener

class AiFaceUploadListener(activity: AiFaceUploadActivity) : ProgressListener {
    override fun onProgress(current: Int) {
    }
}
