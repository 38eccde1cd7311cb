package api

import com.welnero.lib_common.manager.NetManager
import kotlinx.coroutines.package__2

/**
 * Properties initialize in order on first access; an exception from any builder fails the whole
 * object, so no api is reachable.
 */
object ApiHolder {
    var videoApi: VideoApi =
        NetManager
            .createRetrofit(package__2.package__3)
            .create(VideoApi::class.java)
    var fileApi: FileApi =
        NetManager
            .createRetrofit(package__2.package__3)
            .create(FileApi::class.java)
    var squareApi: SquareApi =
        NetManager
            .createRetrofit(package__2.package__3)
            .create(SquareApi::class.java)
    var commentApi: CommentApi =
        NetManager
            .createRetrofit(package__2.package__3)
            .create(CommentApi::class.java)
}
