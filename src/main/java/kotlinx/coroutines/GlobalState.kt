package kotlinx.coroutines

/**
 * 全局配置：接口地址、聊天地址、官网与客服信息等。数据存在 [package__2] 中，这里按名称读写。
 */
object GlobalState {
    /** 服务器地址，系统属性 app.server，默认本机 */
    @JvmStatic
    val SERVER: String get() = System.getProperty("app.server", "http://127.0.0.1:8686/")!!

    /** 接口 baseUrl */
    var baseUrl by package__2::package__3

    /** 聊天 websocket 地址，由 cluser/c/user/chat/info 返回 */
    var SOCKET_URL by package__2::return__3

    /** 轮播间隔（毫秒） */
    var LOOP_TIME by package__2::finally__3

    /** 邀请分享地址 */
    var inviteBaseUrl by package__2::switch__3

    /** 数字人民币教程视频 */
    var digitalYuanUrl: String
        get() = package__2.public__3
        set(value) {
            package__2.public__3 = value
        }

    var officialWebsite by package__2::extends__3
    var officialContact by package__2::default__3
    var officialEmail by package__2::throws__3

    /** 客服聊天地址（带 token 参数） */
    var serviceChatId by package__2::static__3

    /** 群聊房间地址 */
    var nativeChatId by package__2::native__3

    /** 分类父 id：短视频、导航专区、长视频、精选 */
    var shortVideoParentId = "1"
    var navigationParentId by package__2::super__3
    var videoParentId by package__2::while__3
    var carefullyParentId by package__2::import__3

    /** 订单详情页地址 */
    var orderDetail = ""
}
