/*
 * Satisfies ProgressListener with an empty onProgress, so progress updates are dropped.
 */
package com.welnero.module_main.active

import app.progress.ProgressListener

class NoOpIntListenerTwo : ProgressListener {
    override fun onProgress(value: Int) {}
}
