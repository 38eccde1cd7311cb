package com.welnero.module_main

import android.graphics.Bitmap
import camerautil.BitmapStore
import cameracallback.CameraCaptureCallback
import com.welnero.lib_utils.event.MessageEvent
import events.EventDispatcher
import org.json.JSONObject

/**
 * Saves the cover frame, posts the video and cover paths, then closes the camera screen.
 */
class CoverCaptureListener(val activity: VideoCameraActivity) : CameraCaptureCallback {

    override fun saveCoverBitmap(bitmap: Bitmap) {
        BitmapStore.saveBitmap(
            "jojo_video_cover", bitmap,
            activity
        )
    }

    override fun onRecordComplete(url: String, firstFrame: Bitmap) {
        // Uses the same file name as saveCoverBitmap, so both saves share one name.
        val coverPath = BitmapStore.saveBitmap(
            "jojo_video_cover", firstFrame,
            activity
        )
        val jsonObject = JSONObject()
        jsonObject.put("videoPath", url)
        jsonObject.put("coverPath", coverPath)
        // Posted before finish so the event goes out while the activity still exists.
        EventDispatcher.getInstance().post(MessageEvent(10001, jsonObject))

        activity.finish()
    }
}
