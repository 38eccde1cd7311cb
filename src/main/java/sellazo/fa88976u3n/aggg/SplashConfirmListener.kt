package sellazo.fa88976u3n.aggg

import android.text.TextUtils
import com.welnero.lib_common.dialog.ProgressCallback

class SplashConfirmListener(private val message: String, private val activity: SplashActivity) : ProgressCallback {

    /**
     * The message is the response's mandatoryUpdate. An empty one starts no update.
     */
    override fun onProgress(value: Any?) {
        if (!TextUtils.isEmpty(message)) {
            activity.versionDialog.startUpdate(message)
        }
    }

    /**
     * A skipped (not forced) update goes on to the main screen as Skip does.
     */
    override fun onCancel() {
        activity.mBinding.skipText.performClick()
    }
}
