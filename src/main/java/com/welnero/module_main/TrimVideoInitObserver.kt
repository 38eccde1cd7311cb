/*
 * Sets up the trim screen once the input path arrives. It reads the video duration, decides how
 * many thumbnails to extract and how wide the strip is, builds the range seek bar and prepares a
 * thumbnail cache directory. It then starts a FrameCaptureThread that is given the activity's
 * frameHandler. It also seeds startTime/endTime and the msPerPx and pxPerMs scales that convert
 * between strip pixels and time. The subscription goes into the activity's disposables, and errors
 * and completion are ignored.
 */
package com.welnero.module_main

import android.os.Environment
import com.blankj.utilcode.util.SizeUtils
import com.welnero.lib_resource.R.string as LibResString
import com.welnero.module_main.view.RangeSeekBar
import com.welnero.module_main.view.VideoThumbSpacingItemDecoration
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.image.FrameCaptureThread
import java.io.File

/**
 * Initialization task
 */
class TrimVideoInitObserver(private val activity: TrimVideoActivity) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }

    override fun onNext(value: Any) {
        val inputPath = value as String

        // Get video duration
        activity.videoDuration = java.lang.Long.valueOf(activity.mExtractVideoInfoUtil!!.durationString)
        // Truncates to whole seconds: 45678 ms becomes 45.678f, toInt gives 45, so 45000 ms.
        activity.videoDuration = (activity.videoDuration / 1000.0f).toInt() * 1000L

        // Get number of thumbnails
        val thumbnailsNumber: Int
        val thumbnailsWidth: Int
        val isOverLimit: Boolean
        if (activity.videoDuration <= 30000L) {
            isOverLimit = false
            thumbnailsNumber = 10
            thumbnailsWidth = activity.maxWidth
        } else {
            isOverLimit = true
            // Ten thumbnails per 30 s window. A 75000 ms video gives 75000/30000*10 = 25
            // thumbnails, and a strip of maxWidth/10 (integer division) times 25.
            thumbnailsNumber = (activity.videoDuration * 1.0f / (30000 * 1.0f) *
                    10).toInt()

            // Thumbnail width
            thumbnailsWidth = activity.maxWidth / 10 * thumbnailsNumber
        }

        // Set list thumbnail interval
        activity.binding.thumbnailList.addItemDecoration(
            VideoThumbSpacingItemDecoration(TrimVideoActivity.MARGIN, thumbnailsNumber)
        )

        // Initialize seekbar
        activity.seekBar = if (isOverLimit) {
            // Longer videos get a bar spanning only 30000 ms, matching the initial selection set
            // below.
            RangeSeekBar(activity, 0L, 30000L).apply {
                selectedMinValue = 0L
                selectedMaxValue = 30000L
            }
        } else {
            RangeSeekBar(activity, 0L, activity.videoDuration).apply {
                selectedMinValue = 0L
                selectedMaxValue = activity.videoDuration
            }
        }
        activity.seekBar!!.setMin_cut_time(15000L)
        // Report changes while dragging
        activity.seekBar!!.setNotifyWhileDragging(true)
        activity.seekBar!!.setOnRangeSeekBarChangeListener(activity.onRangeSeekBarChangeListener)
        activity.binding.seekBarLayout.addView(activity.seekBar)

        // Initialize parameter
        // Milliseconds per pixel of the thumbnail strip
        activity.msPerPx = (activity.videoDuration * 1.0f / thumbnailsWidth * 1.0f)

        // Video caches directory
        val cacheDirectory =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
                activity.externalCacheDir!!
            else activity.cacheDir
        val dir = File(
            cacheDirectory.absolutePath + File.separator + "jojo_video_file"
                    + File.separator + "thumb"
        )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        activity.thumbDirPath = dir.absolutePath

        // Each thumbnail is a tenth of maxWidth wide and 62 dp tall, so ten of them fill the
        // visible width.
        val dialogInfoLayoutWidth = activity.maxWidth / 10
        val dialogInfoLayoutHeight = SizeUtils.dp2px(62f)
        // Asks for thumbnailsNumber frames across 0..videoDuration, written under thumbDirPath,
        // with frameHandler passed in.
        activity.frameExtractThread = FrameCaptureThread(
            dialogInfoLayoutWidth, dialogInfoLayoutHeight,
            activity.frameHandler, activity.videoPath, activity.thumbDirPath,
            0, activity.videoDuration, thumbnailsNumber
        )
        activity.frameExtractThread!!.start()

        // Initial selection range
        activity.startTime = 0L
        activity.endTime = if (isOverLimit) {
            30000L
        } else {
            activity.videoDuration
        }

        // The tip shows the initial selection length in whole seconds, for example 30 for a long
        // video.
        activity.binding.cutTipsText.text =
            String.format(
                activity.getString(LibResString.string_cut_tips),
                (activity.endTime / 1000)
            )

        // Calculate the number of pixels required for each millisecond
        activity.pxPerMs = activity.maxWidth * 1.0f / (
                activity.endTime - activity.startTime
                )
    }
}
