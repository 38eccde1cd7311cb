package sellazo.fa88976u3n.aggg

import app.progress.ProgressListener

/**
 * Listener for the cover upload that starts a background publish. Progress values are ignored,
 * as for the video upload that follows it.
 */
class CoverUploadCallback : ProgressListener {
    override fun onProgress(progress: Int) {
    }
}
