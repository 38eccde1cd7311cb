/*
 * Implements ProgressListener with an onProgress that discards every progress value it receives.
 */
package com.welnero.module_main.send

import app.progress.ProgressListener

class EmptyProgressListener : ProgressListener {
    override fun onProgress(progress: Int) {

    }
}
