/*
 * Runs the settings screen: it shows the app version, the size of the cached images, a masked
 * bound phone number and whether an invite code is bound, and it handles the taps that act on
 * them. Taps go to MineViewModel calls or dialogs, and results come back through its LiveData
 * observers registered in startObserve. The version check runs on a plain Thread, and its outcome
 * arrives through versionInfo or errorState. onResume reloads the phone and invite labels from
 * getUserInfo each time the screen returns, and the invite click handler reads that label as
 * state.
 */
package com.welnero.module_mine.setting

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.dialog.ConfirmDialog
import com.welnero.lib_common.dialog.InviteDialog
import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.dialog.VersionDialog
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivitySettingBinding
import com.welnero.module_mine.mine.MineViewModel
import com.google.gson.internal.CacheSizeManager
import com.lxj.xpopup.core.PopupInfo
import java.io.File

class SettingActivity : BaseActivity<MineViewModel, ActivitySettingBinding>(), View.OnClickListener {

    override fun getLayoutResId2(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        mBinding.toolbarBinding.tvTitle.text = getString(com.welnero.lib_resource.R.string.text_setting)
        mBinding.toolbarBinding.imgBack.setSingleClickListener { finish() }
        // These two rows are handled by onClick below, while the other rows use
        // setSingleClickListener lambdas.
        mBinding.itemVersionLayout.setOnClickListener(this)
        mBinding.llBindPhone.setOnClickListener(this)
        mBinding.tvVersion.text = AppUtils.getAppVersionName()
    }

    override fun startObserve() {
        mBinding.llBindInvite.setSingleClickListener {
            // The text is compared as state, so this only works while onResume and the
            // inviteResult observer write exactly "Bound".
            if (mBinding.tvBindInvite.text.toString().equals("Bound")) {
                return@setSingleClickListener
            }
            InviteDialog(this).apply {
                popupInfo = PopupInfo()
                show()
                // A submitted code goes to viewModel.invite, and success or failure returns
                // through the inviteResult observer below.
                onInviteClickListener = InviteCodeListener(this@SettingActivity)
            }
        }
        viewModel.inviteResult.observe(this@SettingActivity) { result ->
            if (result) {
                // The label is the binding state read by the click above.
                mBinding.tvBindInvite.text = "Bound"
            } else {
                showToast("Submit failed")
            }
        }
        mBinding.llSwitchPhone.setSingleClickListener {
            navigateTo("/mine/BindPhoneActivity") {
                it.putInt("type", 2) // 换绑手机号
            }
        }
        viewModel.uiState.observe(this@SettingActivity) { result ->
            setLoading(result.loading)
        }
        viewModel.errorState.observe( this@SettingActivity ){
            showToast("Update check failed")
        }
        viewModel.versionInfo.observe( this@SettingActivity ) {
            // With a null value, it?.version is null and the nullable equals returns false, so
            // neither branch runs and nothing is shown.
            if (it?.version.equals(AppUtils.getAppVersionName())) {
                showToast("Already the latest version")
            }
            // A newer version opens the update dialog; its confirm downloads it (VersionDialogCallback)
            if (it != null && !it.version.equals(AppUtils.getAppVersionName())) {
                // Each newer-version emission creates a fresh dialog and replaces the reference
                // held in versionDialog.
                versionDialog = VersionDialog(this).apply { show(); activity = this@SettingActivity }
                versionDialog?.setTitle("version number:" + it.version + "\n" + it.versionNotes)
                versionDialog?.callback = VersionDialogCallback(versionDialog!!, it.downloadUrl)
            }
        }
    }

    /** The update dialog a newer version opens. */
    var versionDialog: VersionDialog? = null

    override fun initData() {
        // 懒加载共享的缓存工具实例
        if (CacheSizeManager.instance == null) {
            CacheSizeManager.instance = CacheSizeManager()
        }
        val cacheManager = CacheSizeManager.instance
        var cache = ""
        try {
            // If sizing throws, cache stays empty and the label is left blank instead of showing a
            // size.
            val cacheSize = cacheManager.getFolderSize(File(cacheDir.toString() + "/image_manager_disk_cache"))
            cache = CacheSizeManager.formatSize(cacheSize.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBinding.tvCache.text = cache
        mBinding.llClearCache.setSingleClickListener {
             // ClearCacheListener receives the dialog's callbacks, and its onProgress does the
             // actual clearing.
             ConfirmDialog(this, ClearCacheListener(this)).apply {
                 show()
                 dialog_tv_confirm.text = "Clear"
                 tv_dialog_title.gravity = Gravity.CENTER
                 tv_dialog_title.text = "Hint"
                 tv_dialog_content.text = "Clear cache?"
             }
        }
    }

    /**
     * when matches the clicked view against the bound views by equality, so only the two rows
     * registered in initView take effect.
     */
    override fun onClick(view: View) {
        when (view) {
            mBinding.llBindPhone -> {
                val userInfo = getUserInfo()
                // TextUtils.isEmpty is true for null as well, so a missing user or phone still
                // opens the bind screen, and a bound phone does nothing.
                if(TextUtils.isEmpty(userInfo?.phoneNumber)){
                    navigateTo("/mine/BindPhoneActivity")
                }
            }

            mBinding.itemVersionLayout -> { //检查更新
                val model = viewModel
                // Loading is turned on here before the thread starts, and afterwards it follows
                // the uiState observer's setLoading calls.
                setLoading(true)
                Thread { MineViewModel.checkVersion(model) }.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val userInfo = getUserInfo()
        if(!TextUtils.isEmpty(userInfo?.phoneNumber)){
            // This keeps the first three characters and everything from index 7, so "13812345678"
            // becomes "138****5678"; it expects at least seven characters.
            mBinding.tvPhone.text = "${getUserInfo()?.phoneNumber!!.substring(0,3)}****${getUserInfo()?.phoneNumber!!.substring(7)}"
        }else{
            mBinding.tvPhone.text = "Click to bind"
        }
        // These are the same two strings that the invite click handler compares against.
        mBinding.tvBindInvite.text = if (TextUtils.isEmpty(getUserInfo()?.referCode)) "Not bound" else "Bound"
    }

    private class ClearCacheListener(private val activity: SettingActivity) : ProgressCallback {
        override fun onProgress(`any`: Any?) {
            if (CacheSizeManager.instance == null) {
                CacheSizeManager.instance = CacheSizeManager()
            }
            val cacheManager = CacheSizeManager.instance
            val context: Context = activity

            // 清除 Glide 磁盘缓存
            // 注意：如果当前在主线程执行，该方法可能会抛出异常
            try {
                // On the main thread the disk clear is handed to a new thread, so it may still be
                // running when the label below is reset.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // 在主线程中，启动后台线程执行清理
                    Thread { Glide.get(context).clearDiskCache() }.start()
                } else {
                    // 在后台线程中，直接执行
                    Glide.get(context).clearDiskCache()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 清除 Glide 内存缓存
            try {
                // Off the main thread this step is skipped, so the memory cache is cleared only
                // when onProgress runs on the UI thread.
                if (Looper.myLooper() == Looper.getMainLooper()) { // 检查是否在 UI 线程
                    val glide = Glide.get(context)
                    glide.clearMemory()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 删除外部缓存目录中的图片缓存
            val cacheDirPath = activity.externalCacheDir.toString() + "/image_manager_disk_cache"
            cacheManager.deleteFolderFile(cacheDirPath, true)

            // 更新 UI
            activity.mBinding.tvCache.text = "0.0B"
        }

        override fun onCancel() {
            // Do nothing
        }
    }

    private class InviteCodeListener(private val activity: SettingActivity) : InviteDialog.OnInviteClickListener {
        override fun onInviteClick(inviteCode: String) {
            // This only forwards the code, and the view model reports the outcome through
            // inviteResult.
            activity.viewModel.invite(inviteCode)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
