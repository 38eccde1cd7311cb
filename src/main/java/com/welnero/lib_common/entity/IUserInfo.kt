package com.welnero.lib_common.entity

/**
 * 用户信息（本地保存的登录用户，以及其他用户的资料）
 * coinBalance、balance 为字符串金额；vipEnd 只在 vipFlag 为 true 时有意义
 */
data class IUserInfo(
    var userId: String = "",
    var userAcct: String = "",
    var nickName: String = "",
    var headUrl: String = "",
    var signature: String = "",
    var background: String? = "",
    var phoneNumber: String? = "",
    var shareCode: String = "",
    var referCode: String? = "",
    var expLevel: Int = 0,
    var vipFlag: Boolean = false,
    var vipEnd: String = "",
    var coinBalance: String = "0",
    var balance: String = "0",
    var followed: Int = 0,
    var followers: Int = 0,
    // 访客数（谁看过我）
    var visitors: Int = 0,
    var followFlag: Boolean = false,
    // 1：已绑定邀请码成为推广伙伴
    var partner: Int = 0,
    // 抽奖扩展积分
    var extendPoint: Int = 0,
)
