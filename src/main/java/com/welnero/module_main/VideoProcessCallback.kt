package com.welnero.module_main

import android.widget.Toast
import androidx.camera.core.extends__2
import loading.LoadingDialog
import processing.VideoProcessor

// Video processing callback
class VideoProcessCallback : VideoProcessor.ProcessListener {
    private val activity: TrimVideoActivity
    private val outputPath: String

    /**
     * The activity and output path are kept for the success handler.
     */
    constructor(activity: TrimVideoActivity, outputPath: String) {
        this.activity = activity
        this.outputPath = outputPath
    }

    override fun onProcessError(exception: Exception?) {
        LoadingDialog.close()
        Toast.makeText(activity, "Video processing failed", Toast.LENGTH_SHORT).show()
    }

    override fun onProcessSuccess() {
        // runOnUiThread runs the task directly on the main thread, otherwise it posts it there.
        activity.runOnUiThread(androidx.core.content.res.do_(activity, outputPath, 2))
    }

    override fun onProcessProgress(percentage: Double) {
        // The percentage is not used; the same task is posted on every update.
        activity.runOnUiThread(extends__2.const__3)
    }
}
