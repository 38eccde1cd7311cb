package com.welnero.module_main

import android.graphics.Bitmap
import com.welnero.module_main.bitmap.BitmapStore
import com.cjt2325.cameralibrary.listener.JCameraListener

/**
 * Saves the cover frame, opens the trim screen for the recording, then closes the camera screen.
 */
class CoverCaptureListener(val activity: VideoCameraActivity) : JCameraListener {

    override fun captureSuccess(bitmap: Bitmap) {
        BitmapStore.saveBitmap(
            "jojo_video_cover", bitmap,
            activity
        )
    }

    override fun recordSuccess(url: String, firstFrame: Bitmap) {
        // Uses the same file name as saveCoverBitmap, so both saves share one name.
        BitmapStore.saveBitmap(
            "jojo_video_cover", firstFrame,
            activity
        )
        // The recording goes on to the trim screen, which posts MessageEvent 10001
        // {videoPath, coverPath} once the cut video is ready.
        TrimVideoActivity.start(activity, url)

        activity.finish()
    }
}
