/*
 * Receives Mp4Composer results for one output file. On completion it hands outputPath to
 * compressVideo on the UI thread. Failure or cancellation closes the loading dialog, and failure
 * also shows a toast.
 */
package com.welnero.module_main

import android.widget.Toast
import com.marvhong.videoeffect.composer.Mp4Composer
import com.welnero.module_main.loading.LoadingDialog

// Video processing callback
class VideoProcessCallback : Mp4Composer.Listener {
    private val activity: TrimVideoActivity
    private val outputPath: String

    constructor(activity: TrimVideoActivity, outputPath: String) {
        this.activity = activity
        this.outputPath = outputPath
    }

    override fun onFailed(exception: Exception?) {
        LoadingDialog.close()
        Toast.makeText(activity, "Video processing failed", Toast.LENGTH_SHORT).show()
    }

    override fun onCompleted() {
        // Posted to the UI thread before the activity is touched.
        activity.runOnUiThread { activity.compressVideo(outputPath) }
    }

    override fun onCanceled() {
        LoadingDialog.close()
    }

    override fun onProgress(percentage: Double) {
        // The percentage is not used.
    }
}
