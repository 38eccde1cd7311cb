package com.welnero.module_main

import com.cjt2325.cameralibrary.listener.RecordStateListener

/**
 * Ignores the recording state changes; the camera screen only needs the finished recording.
 */
class NoOpRecordStateListener : RecordStateListener {
    override fun recordStart() {}

    override fun recordEnd(time: Long) {}

    override fun recordCancel() {}
}
