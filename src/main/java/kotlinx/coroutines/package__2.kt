package kotlinx.coroutines

import com.welnero.lib_http.BaseResp

/**
 * 全局配置的存储，成员含义见 [GlobalState]。
 */
object package__2 {
    @JvmField
    var package__3: String = GlobalState.SERVER
    @JvmField
    var return__3: String = ""
    @JvmField
    var finally__3: Long = 3000L
    @JvmField
    var switch__3: String = GlobalState.SERVER + "share"
    @JvmField
    var public__3: String = ""
    @JvmField
    var extends__3: String = ""
    @JvmField
    var default__3: String = ""
    @JvmField
    var throws__3: String = ""
    @JvmField
    var static__3: String = ""
    @JvmField
    var native__3: String = ""
    @JvmField
    var super__3: String = "4"
    @JvmField
    var while__3: String = "2"
    @JvmField
    var import__3: String = "3"

    /** 同 [unwrap] */
    @JvmStatic
    fun <T> public__3(resp: BaseResp<T>): T = resp.unwrap()
}
