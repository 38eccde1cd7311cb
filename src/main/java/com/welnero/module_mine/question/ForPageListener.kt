/*
 * Implements ProgressListener but ignores every progress value it receives.
 */
package com.welnero.module_mine.question

import app.progress.ProgressListener

class ForPageListener : ProgressListener {

  override fun onProgress(progress: Int) {
    // No-op.
  }
}
