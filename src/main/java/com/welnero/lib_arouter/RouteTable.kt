/*
 * Keeps a fixed, ordered map from route path to target class name, and register turns it into
 * ARouter route groups. Paths are split by their first segment, and each group is handed to
 * LogisticsCenter.addRouteGroupDynamic as an IRouteGroup whose loadInto writes a RouteMeta into
 * the atlas map for each path. Classes are looked up by name inside that callback. The route type
 * is chosen from the class itself: Activity subclasses become activity routes and everything else
 * becomes fragment routes.
 */
package com.welnero.lib_arouter

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * 路由表：没有注解处理器生成的路由，启动时按分组（路径第一段）注册到 ARouter。
 * 目标类用类名字符串，各模块不在时路由表照样能编译。
 */
object RouteTable {

    /**
     * These package prefixes are spliced into the class names below. For example,
     * "$MINE.fans.FansActivity" becomes com.welnero.module_mine.fans.FansActivity.
     */
    private const val MAIN = "sellazo.fa88976u3n.aggg"
    private const val MINE = "com.welnero.module_mine"
    private const val SQUARE = "com.welnero.module_main"
    private const val VIDEO = "com.welnero.module_shortvideo"

    /** path -> Activity/Fragment 类名 */
    val routes = linkedMapOf(
        "/main/MainActivity" to "$MAIN.MainActivity",
        "/main/SplashActivity" to "$MAIN.SplashActivity",
        "/ai/AiClearActivity" to "app.ai.module_ai.AiClearActivity",
        "/ai/AiFaceUploadActivity" to "app.ai.module_ai.AiFaceUploadActivity",
        "/ai/AiListActivity" to "app.ai.module_ai.AiListActivity",
        "/chat/ChatActivity" to "com.welnero.module_im.chat.ChatNewActivity",
        "/chat/ChatRoomActivity" to "com.welnero.module_im.chat.ChatRoomActivity",
        "/chat/MessageActivity" to "com.welnero.module_im.conversation.V2MessageActivity",
        "/lottery/LotteryActivity" to "com.cl.module_lottery.LotteryNewActivity",
        "/lottery/LotteryRankActivity" to "com.cl.module_lottery.rank.LotteryRankActivity",
        "/lottery/PrizePoolActivity" to "com.cl.module_lottery.prize.PrizePoolActivity",
        "/lottery/WinningRecordActivity" to "com.cl.module_lottery.record.WinningRecordActivity",
        "/login/LoginActivity" to "com.welnero.module_login.LoginActivity",
        "/mine/MineFragment" to "$MINE.mine.MineFragment",
        "/mine/MessageLikeActivity" to "com.welnero.module_im.message.V2LIkeOrCommentOrNoticeActivity",
        "/mine/AddTagActivity" to "$MINE.mine.AddTagActivity",
        "/mine/BecomeVipActivity" to "$MINE.vip.V3BecomeVipActivity",
        "/mine/BindPhoneActivity" to "$MINE.pwd.BindPhoneActivity",
        "/mine/BuyCoinActivity" to "$MINE.coin.BuyCoinActivity",
        "/mine/ChangeNameOrSignActivity" to "$MINE.mine.ChangeNameOrSignActivity",
        "/mine/EditInfoActivity" to "$MINE.mine.EditInfoActivity",
        "/mine/FansActivity" to "$MINE.fans.FansActivity",
        "/mine/FindPhoneActivity" to "$MINE.pwd.FindPhoneActivity",
        "/mine/ForgetPwdActivity" to "$MINE.pwd.ForgetPwdActivity",
        "/mine/MyLevelActivity" to "$MINE.level.MyLevelActivity",
        "/mine/MyWalletActivity" to "$MINE.wallet.MyWalletActivity",
        "/mine/PayHistoryActivity" to "$MINE.history.PayHistoryActivity",
        "/mine/PayResultActivity" to "$MINE.vip.PayResultActivity",
        "/mine/ProxyDetailActivity" to "$MINE.proxy.ProxyDetailActivity",
        "/mine/QuestionActivity" to "$MINE.question.QuestionActivity",
        "/mine/QuestionListActivity" to "$MINE.question.QuestionListActivity",
        "/mine/QuestionListDetailActivity" to "$MINE.question.QuestionListDetailActivity",
        "/mine/SettingActivity" to "$MINE.setting.SettingActivity",
        "/mine/ShareHistoryActivity" to "$MINE.vip.ShareHistoryActivity",
        "/mine/ShareProxyHistoryActivity" to "$MINE.vip.ShareProxyHistoryActivity",
        "/mine/ShareVipActivity" to "$MINE.vip.ShareVipActivity",
        "/mine/WithDrawActivity" to "$MINE.withdraw.WithDrawActivity",
        "/mine/WithDrawHistoryActivity" to "$MINE.withdraw.WithDrawHistoryActivity",
        "/navigation/NavigationDetailActivity" to "com.sf.module_navigation.detail.NavigationDetailActivity",
        "/pa/PaDetailActivity" to "app.rive.runtime.module_pa.PaDetailActivity",
        "/square/ActiveDetailActivity" to "$SQUARE.active.ActiveDetailActivity",
        "/square/BaoInfoActivity" to "$SQUARE.square.detail.BaoInfoActivity",
        "/square/PlayVideoActivity" to "$SQUARE.active.PlayVideoActivity",
        "/square/ReportActivity" to "$SQUARE.report.ReportActivity",
        "/square/SendActiveShowActivity" to "$SQUARE.active.SendActiveShowActivity",
        "/square/SendVideoActivity" to "$SQUARE.send.SendVideoActivity",
        "/square/ThirdDynamicActivity" to "$SQUARE.square.detail.ThirdDynamicActivity",
        "/square/UserCenterActivity" to "$SQUARE.user.V3UserCenterActivity",
        "/stream/StreamActivity" to "app.syronex.detail.StreamActivity",
        "/stream/StreamColActivity" to "app.a.syronex.user.StreamColActivity",
        "/stream/StreamUserActivity" to "app.a.syronex.user.StreamUserActivity",
        "/video/AllScreenItemActivity" to "$VIDEO.screen.AllScreenItemActivity",
        "/video/DynamicListActivity" to "$VIDEO.search.DynamicListActivity",
        "/video/MyLikeActivity" to "$VIDEO.like.MyLikeActivity",
        "/video/MyTaskActivity" to "$VIDEO.task.MyTaskActivity",
        "/video/PlaySearchListActivity" to "$VIDEO.news.PlayListActivity",
        "/video/RankActivity" to "$VIDEO.video.rank.RankActivity",
        "/video/SearchActivity" to "$VIDEO.search.SearchActivity",
        "/video/SearchResultActivity" to "$VIDEO.search.SearchResultActivity",
        "/video/VideoDetailActivity" to "$VIDEO.detail.VideoDetailActivity",
        "/video/VideoVipActivity" to "$VIDEO.video.VideoVipActivity",
    )

    /**
     * 注册 ARouter 自带的服务分组（拦截器、自动注入）和 app 的路由分组，需在 ARouter.init 之前调用，
     * 这样 init 时取得到拦截器服务。找不到的类跳过。
     */
    fun register() {
        // ARouter's own group, named arouter, is loaded by class name and added before any of the
        // app's groups.
        LogisticsCenter.addRouteGroupDynamic(
            "arouter", Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter").newInstance() as IRouteGroup
        )
        // The group is the first path segment. "/mine/FansActivity".split("/") gives ["", "mine",
        // "FansActivity"], so index 1 is "mine". Each path therefore needs a leading slash and a
        // first segment. The group comes from the path, not the class, so
        // "/mine/MessageLikeActivity" lands in mine although its class lives in module_im. groupBy
        // keeps the map's insertion order.
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                entries.forEach { (path, className) ->
                    val cls = try {
                        // Class names are resolved only here, when ARouter asks the group to fill
                        // its atlas.
                        Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                        // return@forEach leaves only this entry's lambda. The other paths of the
                        // group are still added.
                        return@forEach
                    }
                    // Any class that is not an Activity subclass, such as MineFragment, is
                    // registered as RouteType.FRAGMENT.
                    val type = if (android.app.Activity::class.java.isAssignableFrom(cls)) RouteType.ACTIVITY else RouteType.FRAGMENT
                    // The atlas key is the full path. The values -1 and Int.MIN_VALUE are passed
                    // to RouteMeta.build unchanged for every route.
                    atlas[path] = RouteMeta.build(type, cls, path, group, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
