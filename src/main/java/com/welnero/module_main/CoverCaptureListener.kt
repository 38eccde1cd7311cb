package com.welnero.module_main

import android.graphics.Bitmap
import com.welnero.module_main.bitmap.BitmapStore
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.welnero.lib_utils.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Saves the cover frame, posts the video and cover paths, then closes the camera screen.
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
        val coverPath = BitmapStore.saveBitmap(
            "jojo_video_cover", firstFrame,
            activity
        )
        val jsonObject = JSONObject()
        jsonObject.put("videoPath", url)
        jsonObject.put("coverPath", coverPath)
        // Posted before finish so the event goes out while the activity still exists.
        EventBus.getDefault().post(MessageEvent(10001, jsonObject))

        activity.finish()
    }
}
