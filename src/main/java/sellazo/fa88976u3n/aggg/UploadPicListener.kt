/*
 * A progress listener that ignores every progress update.
 */
package sellazo.fa88976u3n.aggg

import app.progress.ProgressListener

class UploadPicListener : ProgressListener {
    override fun onProgress(progress: Int) {
    }
}
