/*
 * Progress listener for an EditInfoActivity; its progress callback does nothing.
 */
package com.welnero.module_mine.mine

import app.progress.ProgressListener

class EditInfoCallback(val activity: EditInfoActivity) : ProgressListener {
    override fun onProgress(p: Int) {

    }

}
