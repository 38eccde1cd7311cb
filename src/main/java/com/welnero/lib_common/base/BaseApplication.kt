/*
 * Sets up the application at start. Utils.init comes first so the utility library holds the
 * application context. In debug builds, ARouter logging and debug mode are switched on, which must
 * happen before ARouter.init to take effect.
 */
package com.welnero.lib_common.base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_arouter.RouteTable

/**
 * Application基类：初始化工具类和路由（路由表在 ARouter.init 之前注册）
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        if (AppUtils.isAppDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        RouteTable.register()
        ARouter.init(this)
    }
}
