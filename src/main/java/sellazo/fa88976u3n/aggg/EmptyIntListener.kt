/*
 * Implements the progress listener with a body that ignores every update.
 */
package sellazo.fa88976u3n.aggg

import app.progress.ProgressListener

class EmptyIntListener : ProgressListener {
    override fun onProgress(progress: Int) {
    }
}
