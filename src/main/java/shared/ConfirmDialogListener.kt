package shared

import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.navigateTo

/**
 * Buttons of the "contact customer service" confirm dialog: confirm opens the service chat
 * (chatType 1), cancel only closes the dialog.
 */
class ConfirmDialogListener : ProgressCallback {

    override fun onProgress(entity: Any?) {
        navigateTo("/chat/ChatRoomActivity") {
            it.putInt("chatType", 1)
        }
    }

    override fun onCancel() {
    }
}
