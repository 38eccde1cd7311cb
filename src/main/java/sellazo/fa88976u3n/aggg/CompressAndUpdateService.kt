/*
 * Uploads a cover image, then a video, then publishes the video, posting each stage on EventBus as
 * a CompressStatusEvent. The service allows no binding, and all the work is in the companion,
 * whose static fields hold state shared across calls. Callers set dynamicEvent before calling
 * doUploadPicFile. That method stores the cover URL in videoCover and uploads the file named by
 * dynamicEvent.video. It then sends a PublishVideoRequest built from the upload result and
 * dynamicEvent. Status codes are 3 for cover uploaded, 4 for video uploaded, 5 for published and 6
 * for failure.
 */
package sellazo.fa88976u3n.aggg

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import api.ApiHolder
import app.progress.ProgressListener
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.entity.PublishVideoRequest
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.repository.fileRepository
import com.welnero.lib_utils.event.CompressAndUpdateDynamicEvent
import com.welnero.lib_utils.event.CompressStatusEvent
import kotlinx.coroutines.unwrap
import org.greenrobot.eventbus.EventBus
import java.io.File

class CompressAndUpdateService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null

        /**
         * Read once for the video path and again inside the launched block for the publish fields.
         */
        var dynamicEvent: CompressAndUpdateDynamicEvent? = null

        /**
         * Set by the cover upload and read when building the publish request, so a later call
         * overwrites it.
         */
        var videoCover = ""  //封面图

        suspend fun doUploadPicFile(
            file: File, listener: ProgressListener
        ) {
            val uploadPicResponse = fileRepository.doUploadFileBase(file, listener)
            if (uploadPicResponse.code != 0) {
                // 6：失败
                EventBus.getDefault().post(CompressStatusEvent(6))
                // A failed cover upload stops here, so no video upload or publish happens.
                return
            }

            val picUrl = uploadPicResponse.unwrap().url
            videoCover = picUrl

            // 3：封面上传成功
            EventBus.getDefault().post(CompressStatusEvent(3))
            var data = dynamicEvent
            var video = data?.video
            // Precondition: dynamicEvent and its video are non-null, since File(String) rejects a
            // null path.
            val videoFile = File(video)
            // This listener ignores progress, so the video upload reports none.
            val progressListener: UploadPicListener = UploadPicListener()
            // The video upload and publish run inside netLaunchOnUITryCatch, whose catch block posts
            // status 6.
            netLaunchOnUITryCatch({
                val uploadVideoResponse = fileRepository.doUploadFileBase(videoFile, progressListener)
                val requireData = uploadVideoResponse.unwrap()
                // 4：视频上传成功
                EventBus.getDefault().post(CompressStatusEvent(4))
                val videoUrl = requireData.url
                // 视频上传成功，发布视频
                var event = dynamicEvent
                // With no event, nothing is published and neither 5 nor 6 is posted.
                if (event != null) {
                    val coverImg = videoCover
                    val content = event.content
                    val contentPictures = event.pictures
                    val labels = event.labels
                    val saveStatus = event.saveStatus
                    // Fixed at 1, so the type argument in the request below always evaluates to 1.
                    val contentType = 1
                    val duration = requireData.duration.toLong()
                    val title = event.title
                    val classify = event.classify
                    val videoType = event.videoType
                    var coverImgUrls = requireData.previewUrl
                    netLaunch {
                        // The first argument is 1 when duration exceeds 1200 (20 * 60); for
                        // example, 1500 gives 1 and 600 gives 2.
                        val publishVideoResponse = ApiHolder.squareApi.publishVideo(
                            PublishVideoRequest(
                                if (duration > 20 * 60) 1 else 2,
                                duration,
                                coverImg,
                                content,
                                GsonUtils.toJson(arrayListOf(videoUrl)),
                                GsonUtils.toJson(arrayListOf(coverImgUrls)),
                                GsonUtils.toJson(contentPictures),
                                GsonUtils.toJson(labels),
                                if (contentType == 0 || contentType == 2) 2 else 1,
                                title,
                            )
                        )
                        // 5：发布成功，6：失败
                        val code =
                            if (publishVideoResponse.code == 0) 5 else 6
                        EventBus.getDefault().post(CompressStatusEvent(code))
                    }
                }
            }, catchBlock = {
                EventBus.getDefault().post(CompressStatusEvent(6))
            }, {}, true)
        }
    }

}
