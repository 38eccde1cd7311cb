package com.welnero.module_main

import android.widget.Toast
import com.welnero.lib_utils.event.MessageEvent
import events.EventDispatcher
import io.reactivex.disposables.Disposable
import loading.LoadingDialog
import observer.Observer2
import org.json.JSONObject
import videoutil.ExtractVideoInfoUtil

class VideoCompressObserver(private val activity: TrimVideoActivity) : Observer2 {
    override fun onSubscribe(d: Disposable) {
        // Handing the Disposable to the activity lets it be disposed with the activity.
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
        // The emitted item must be the compressed file path; any other type throws
        // ClassCastException.
        val filePath = value as String

        activity.mExtractVideoInfoUtil = ExtractVideoInfoUtil(filePath)
        val frame = activity.mExtractVideoInfoUtil!!.extractFrame()
        val coverPath = activity.mExtractVideoInfoUtil!!.extractFrame()
        // The null-safe call skips a failed extraction; a live frame is recycled to free its
        // memory.
        frame?.let {
            if (!it.isRecycled) it.recycle()
        }
        LoadingDialog.close()

        val jsonObject = JSONObject()
        jsonObject.put("videoPath", filePath)
        jsonObject.put("coverPath", coverPath)
        // Same code 10001 and keys as CoverCaptureListener, so receivers handle both sources
        // alike.
        EventDispatcher.getInstance().post(MessageEvent(10001, jsonObject))

        activity.finish()
    }
}
