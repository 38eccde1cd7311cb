/*
 * Configures process-wide behaviour at startup: the default pull-to-refresh header and footer, a
 * theme offset colour, video player settings, and the Recovery crash handler with MainActivity as
 * its main page. It also registers lifecycle callbacks that count started activities. These
 * callbacks write an "isBack" flag to SPUtils when the app goes to or returns from the background.
 * They also relaunch MainActivity in a new task when an activity is recreated from saved state
 * outside a configuration change.
 */
package sellazo.fa88976u3n.aggg

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseApplication
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.zxy.recovery.core.Recovery
import com.zxy.recovery.core.RecoveryActivity
import app.theme.ThemeColors

class MyApp : BaseApplication() {

    /**
     * Runs in the constructor, before onCreate, so the creators are set before any
     * SmartRefreshLayout is inflated; each layout then gets a black MaterialHeader and a
     * translating ClassicsFooter that finishes with no delay.
     */
    init {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            // 使用黑色字体
            MaterialHeader(context).setColorSchemeColors(Color.BLACK, Color.BLACK)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            // 指定为经典Footer
            ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setFinishDuration(0)
        }
        ThemeColors.defaultOffset = android.R.color.transparent
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(LifecycleCallbacks())
        Jzvd.SAVE_PROGRESS = false
        Jzvd.PROGRESS_DRAG_RATE = 2f
        // 初始化项目的闪退保护机制
        Recovery.getInstance()
            .debug(false)
            .recoverInBackground(false)
            .recoverStack(true)
            .mainPage(MainActivity::class.java)
            .recoverEnabled(false)
            .callback(RecoveryCallback())
            .silent(true, Recovery.SilentMode.RESTART_AND_CLEAR)
            .skip(RecoveryActivity::class.java)
            .init(this)
    }

    /**
     * changingConfig carries over from onActivityStopped to the next created or started activity.
     * After a rotation, the stop leaves the count at 0 without writing isBack, and the recreated
     * activity's bundle does not trigger a relaunch. Its start then brings the count back to 1
     * without writing and clears the flag.
     */
    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        private var activityCount = 0
        private var changingConfig = false
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            if (bundle != null && !changingConfig) {
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (++activityCount == 1 && !changingConfig) { // 应用切换到前台
                // 标记为非退到后台已退出
                SPUtils.getInstance().put("isBack",false)
            }
            changingConfig = false
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            if (--activityCount == 0 && !activity.isChangingConfigurations) { // 应用退到后台
                // 标记为退到后台，或者已退出
                SPUtils.getInstance().put("isBack",true)
            }
            changingConfig = activity.isChangingConfigurations
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
