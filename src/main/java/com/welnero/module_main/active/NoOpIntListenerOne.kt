/*
 * Implements ProgressListener by ignoring every progress value it is given.
 */
package com.welnero.module_main.active

import app.progress.ProgressListener

class NoOpIntListenerOne : ProgressListener {
    override fun onProgress(value: Int) {}
}
