/*
 * Ends the trim flow once compression emits the output path. It reads the first frame, saves it as
 * the cover, recycles the bitmap and closes the loading dialog. It then posts both paths on
 * EventBus and closes the trim screen. Failures close the dialog and show a toast, and the
 * subscription is added to the activity's disposables.
 */
package com.welnero.module_main

import android.widget.Toast
import app.image.VideoMetadata
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.bitmap.BitmapStore
import com.welnero.module_main.loading.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VideoCompressObserver(private val activity: TrimVideoActivity) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        LoadingDialog.close()
        Toast.makeText(activity, "Video compression failed", Toast.LENGTH_SHORT).show()
    }

    override fun onComplete() {
    }

    override fun onNext(value: Any) {
        val filePath = value as String

        activity.mExtractVideoInfoUtil = VideoMetadata(filePath)
        val frame = activity.mExtractVideoInfoUtil!!.firstFrame
        val coverPath = BitmapStore.saveBitmap("jojo_video_cover", frame, activity)
        // The frame may be null, and it is recycled only after saveBitmap has used it.
        frame?.let {
            if (!it.isRecycled) it.recycle()
        }
        LoadingDialog.close()

        val jsonObject = JSONObject()
        jsonObject.put("videoPath", filePath)
        jsonObject.put("coverPath", coverPath)
        // Code 10001 with these keys is what the publishers wait for after a recording.
        EventBus.getDefault().post(MessageEvent(10001, jsonObject))

        activity.finish()
    }
}
