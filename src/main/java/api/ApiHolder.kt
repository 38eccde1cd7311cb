/*
 * Builds one implementation of each API interface, each from its own NetManager.createRetrofit
 * call using GlobalState.baseUrl as read when the object is first accessed. A later change to
 * baseUrl reaches these properties only if they are reassigned.
 */
package api

import com.welnero.lib_common.manager.NetManager
import kotlinx.coroutines.GlobalState

object ApiHolder {
    var videoApi: VideoApi =
        NetManager
            .createRetrofit(GlobalState.baseUrl)
            .create(VideoApi::class.java)
    var fileApi: FileApi =
        NetManager
            .createRetrofit(GlobalState.baseUrl)
            .create(FileApi::class.java)
    var squareApi: SquareApi =
        NetManager
            .createRetrofit(GlobalState.baseUrl)
            .create(SquareApi::class.java)
    var commentApi: CommentApi =
        NetManager
            .createRetrofit(GlobalState.baseUrl)
            .create(CommentApi::class.java)
}
