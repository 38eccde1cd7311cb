package app.syronex.detail

import api.ApiHolder
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.VideoRequest
import com.welnero.lib_common.netLaunch
import kotlinx.coroutines.unwrap

/**
 * Sends fetchVideo for the item's media id and type; the response is only checked, not returned.
 */
suspend fun requestVideo(
    item: ShortVideoItem
) {
    //向api接口发起视频请求
    ApiHolder.videoApi.fetchVideo(
        VideoRequest(
            mediaId = item.mediaId,
            mediaType = item.mediaType
        )
    ).unwrap()
}

/**
 * Starts requestVideo on the main scope, for Java callers that cannot call a suspend function.
 */
fun launchRequestVideo(item: ShortVideoItem) = netLaunch { requestVideo(item) }
