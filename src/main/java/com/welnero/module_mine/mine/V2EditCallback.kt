package com.welnero.module_mine.mine

import app.progress.ProgressListener

/**
 * Progress listener for a V2EditActivity upload; its progress callback does nothing.
 */
class V2EditCallback(val activity: V2EditActivity) : ProgressListener {
    override fun onProgress(p: Int) {

    }

}
