package kotlinx.coroutines

/**
 * 全局配置：接口地址、聊天地址、官网与客服信息等。
 */
object GlobalState {
    /** 服务器地址，系统属性 app.server，默认本机 */
    @JvmStatic
    val SERVER: String get() = System.getProperty("app.server", "http://127.0.0.1:8686/")!!

    /** 接口 baseUrl */
    var baseUrl: String = SERVER

    /** 聊天 websocket 地址，由 cluser/c/user/chat/info 返回 */
    var SOCKET_URL: String = ""

    /** 轮播间隔（毫秒） */
    var LOOP_TIME: Long = 3000L

    /** 邀请分享地址 */
    var inviteBaseUrl: String = SERVER + "share"

    /** 数字人民币教程视频 */
    var digitalYuanUrl: String = ""

    var officialWebsite: String = ""
    var officialContact: String = ""
    var officialEmail: String = ""

    /** 客服聊天地址（带 token 参数） */
    var serviceChatId: String = ""

    /** 群聊房间地址 */
    var nativeChatId: String = ""

    /** 分类父 id：短视频、导航专区、长视频、精选 */
    var shortVideoParentId = "1"
    var navigationParentId = "4"
    var videoParentId = "2"
    var carefullyParentId = "3"

    /** 订单详情页地址 */
    var orderDetail = ""
}
