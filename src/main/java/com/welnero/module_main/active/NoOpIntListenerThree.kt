/*
 * A ProgressListener whose onProgress does nothing with the reported value.
 */
package com.welnero.module_main.active

import app.progress.ProgressListener

class NoOpIntListenerThree : ProgressListener {
    override fun onProgress(value: Int) {}
}
