package mt

import com.blankj.utilcode.util.LogUtils

/**
 * Debug log of the video screens.
 */
object DebugLog {
    @JvmStatic
    fun log(msg: String?) {
        LogUtils.d(msg)
    }
}
