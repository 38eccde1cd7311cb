/*
 * Runs a DispatchRunnable according to its kind, casting first and second to the pair that kind
 * carries and then making one call. Kinds 0 and 5 to 7 reach Camera2 and ExoPlayer internals, and
 * kind 8 hands a stored result to its listener. Kind 3 loads a picked video into the send screen.
 * Every branch returns, and any kind without its own branch falls to the video-listener branch at
 * the end.
 */
package app.video

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.welnero.module_main.bitmap.BitmapStore
import app.player.VideoListener
import app.util.ResultHolder
import com.welnero.lib_common.adapter.SendVideoEntity
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.active.SendActiveShowActivity
import com.welnero.module_main.databinding.ActivitySendActiveShowBinding
import org.json.JSONObject
import java.io.File
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.ExoPlayerImplInternal
import com.google.android.exoplayer2.default__2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.decoder.DecoderCounters
import app.util.Constants
import com.google.android.exoplayer2.video.VideoSize

/** The kinds of DispatchRunnable that reach library internals (ExoPlayer's package-private classes, Camera2 internals, members this build lacks). */
internal fun DispatchRunnable.runInternals() {
    when (kind) {
        0 -> {
            // Kind 0 passes the Camera2 control and its future completer to do__4.
            Camera2CameraControl.do__4(
                first as Camera2CameraControl,
                second as CallbackToFutureAdapter.Completer<*>
            )
            return
        }
        3 -> {
            val messageEvent = first as MessageEvent
            val activity = second as SendActiveShowActivity
            val requestCode = SendActiveShowActivity.REQUEST_CODE
            val value = messageEvent.value
            val json = value as JSONObject
            // The event value must be a JSONObject, and getString throws JSONException if
            // "videoPath" is absent.
            val videoPath = json.getString("videoPath")
            activity.videoPath = videoPath
            // This call also throws when "coverPath" is absent, so the event has to carry that
            // key.
            json.getString("coverPath")
            val path = activity.videoPath
            // A missing path or file throws and stops the branch before any list change or dialog.
            if (TextUtils.isEmpty(path)) {
                throw RuntimeException("path must be not null !")
            }
            val file = File(path)
            if (!file.exists()) {
                throw RuntimeException("path file   not exists !")
            }
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(file.absolutePath)
            // The frame at time 0 is saved as the cover under the key "jojo_video_cover".
            BitmapStore.saveBitmap("jojo_video_cover", retriever.getFrameAtTime(0L), activity)
            retriever.release()
            val durationRetriever = MediaMetadataRetriever()
            durationRetriever.setDataSource(activity.videoPath)
            // Key 9 is METADATA_KEY_DURATION, the duration in milliseconds as text; parseLong
            // throws on text that is not a number.
            val s = durationRetriever.extractMetadata(9)
            durationRetriever.release()
            val number: Number? = if (s != null) java.lang.Long.parseLong(s) else null
            // The list is cleared first, so it holds at most this one video.
            activity.adapter2.setItems(ArrayList<SendVideoEntity>())
            if (number != null) {
                val longValue = number.toLong()
                // Type 0 marks a chosen item, not the add button, and time carries the duration.
                activity.adapter2.addItem(SendVideoEntity(activity.videoPath, 0, null, true, longValue, 0))
                val tvCount = (activity.mBinding as ActivitySendActiveShowBinding).tvCount
                val builder = StringBuilder().append('（')
                val items = activity.adapter2.items
                val list = ArrayList<SendVideoEntity>()
                for (item in items) {
                    // Add-button entries (type 1) are not counted, so one video shows "（1/1）".
                    if (item.type != 1) {
                        list.add(item)
                    }
                }
                tvCount.setText(builder.append(list.size).append("/1）").toString())
            }
            // The dialog also opens when no duration was read, and then the list stays empty and
            // the count is unchanged.
            activity.dialog.show()
            return
        }
        5 -> {
            val message = first as ExoPlayerImplInternal
            val target = second as default__2
            try {
                message.if__4(target)
                return
            } catch (e: ExoPlaybackException) {
                Log.e(
                    "ExoPlayerImplInternal",
                    "Unexpected error delivering message on external thread.",
                    e
                )
                // The error is logged and then rethrown unchecked, so it surfaces on the external
                // thread.
                throw RuntimeException(e)
            }
        }
        6 -> {
            val task = first as com.google.android.exoplayer2.audio.if__2.do_
            val window = second as DecoderCounters
            // The empty block on the counters' lock makes their latest writes visible before the
            // sink reads them.
            synchronized(window) {}
            val sink = task.if__4
            val code = Constants.CODE
            sink.import__3(window)
            return
        }
        7 -> {
            val task = first as com.google.android.exoplayer2.drm.if__2.do_
            (second as com.google.android.exoplayer2.drm.if__2).volatile__3(task.do__4, task.if__4)
            return
        }
        8 -> {
            val holder = first as ResultHolder
            (second as ResultHolder.ResultListener).onResult(holder.result)
            return
        }
        9 -> {
            val task = first as VideoListener.VideoSizeTask
            val size = second as VideoSize
            val listener = task.listener
            val code = Constants.CODE
            listener.onVideoSizeChanged(size)
            return
        }
        else -> {
            // Every other kind lands here, so its first value must be a VideoSizeTask and its
            // second DecoderCounters, or the cast throws.
            val task = first as VideoListener.VideoSizeTask
            val window = second as DecoderCounters
            val listener = task.listener
            val code = Constants.CODE
            listener.onWindow(window)
            return
        }
    }
}
