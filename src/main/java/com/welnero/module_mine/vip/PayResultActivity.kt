/*
 * Payment-result screen for one order: the refresh button asks MineViewModel for the order status,
 * and the boolean answer either posts a refresh event and closes the page or opens a NormalDialog.
 * The help text and that dialog's confirm button share one route to customer service. That route
 * opens the chat room directly when GlobalState.serviceChatId is set, and otherwise requests it
 * through viewModel.userChat and opens the chat when the userChat result arrives. The order id and
 * the result type come from the launching Intent.
 */
package com.welnero.module_mine.vip

import android.text.TextUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.highlightKeyword
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityPayResultBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.pwd.DispatchObserver
import com.welnero.module_mine.question.ObserverDispatcher
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalState
import com.lxj.xpopup.core.PopupInfo

class PayResultActivity : BaseActivity<MineViewModel, ActivityPayResultBinding>() {

    private var orderId = ""

    /**
     * Chooses which event handlePayResult posts on success: 0 and 1 each have their own event, and
     * any other value posts none.
     */
    private var type = defaultResultType

    /**
     * Created in initView and reused for every failed check, so it must exist before
     * handlePayResult takes its false branch.
     */
    lateinit var dialogs: NormalDialog

    override fun getLayoutResId2(): Int {
        return R.layout.activity_pay_result
    }

    override fun initData() {
        mBinding.tv.text = "After payment, if the account has not arrived within 30 minutes, please click [Encountered a problem], contact customer service, and upload the payment voucher to handle it for you!"
        highlightKeyword(mBinding.tv, 
            "meet\nquestion",
            "After payment, if the account does not arrive within 30 minutes, please click [Encounter]\nQuestion], contact customer service, upload payment\nThe voucher is handled for you!",
            resources.getColor(com.welnero.lib_resource.R.color.colorAccent)
        )
        mBinding.tv.setSingleClickListener {
            // Nothing happens unless checkLogin(false) returns true.
            if (checkLogin(false)) {
                if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                    navigateTo("/chat/ChatRoomActivity") {
                        it.putInt("chatType", 1)
                    }
                } else {
                    // Taps on the text are ignored until the userChat observer sets it clickable
                    // again.
                    it.isClickable = false
                    viewModel.userChat()
                }
            }
        }
    }

    override fun initView() {
        dialogs = NormalDialog(this)
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_pay_result)
        // A missing "id" extra becomes the string "null" through toString().
        orderId = intent.getStringExtra("id").toString()
        // Falls back to defaultResultType (0) when the extra is absent.
        type = intent.getIntExtra("type", defaultResultType)
    }

    override fun startObserve() {
        mBinding.tvFinish.setSingleClickListener { finish() }
        mBinding.tvRefresh.setSingleClickListener {
            viewModel.checkOrderStatus(orderId)
        }

        viewModel.uiState.observe(this, DispatchObserver(this, 2))
        viewModel.errorState.observe(this, ObserverDispatcher(this, 1))
        // Answers the request sent from the help text. The chat opens only if serviceChatId has
        // been filled, and the text becomes clickable again either way.
        viewModel.userChat.observe(this) {
            if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                navigateTo("/chat/ChatRoomActivity") {
                    it.putInt("chatType", 1)
                }
            }
            mBinding.tv.isClickable = true
        }
        // Each status check result goes to handlePayResult; for example, true with type 1 posts
        // the second event and finishes the page.
        viewModel.checkOrderResult.observe(this) { handlePayResult(this, it) }
    }

    companion object {
        const val defaultResultType = 0

        /** The customer-service chat answer: opens the chat once its address is known. */
        @JvmStatic
        fun handleChatResponse(activity: PayResultActivity, it: Any?) {
            if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                navigateTo("/chat/ChatRoomActivity") { b -> b.putInt("chatType", 1) }
            }
            activity.mBinding.tv.isClickable = true
        }

        /**
         * true: paid, the matching refresh event goes out and the page closes; false: a dialog
         * offers to report the problem.
         */
        @JvmStatic
        fun handlePayResult(activity: PayResultActivity, it: Boolean) {
            if (it) {
                activity.showToast("success")
                if (activity.type == defaultResultType) {
                    EventBus.getDefault().post(MessageEvent(10029, true))
                } else if (activity.type == 1) {
                    EventBus.getDefault().post(MessageEvent(10030, true))
                }
                activity.finish()
            } else {
                // Set on each failure before show() so that a tap outside closes the dialog.
                activity.dialogs.popupInfo = PopupInfo().apply {
                    isDismissOnTouchOutside = true
                }
                activity.dialogs.show()
                // Confirming reruns the help-text click, reusing its login check and chat routing.
                activity.dialogs.tv_confirm.setSingleClickListener {
                    activity.mBinding.tv.performClick()
                }
                activity.dialogs.tv_title.text = "Recharge confirmation"
                activity.dialogs.tv_confirm.text = "Submit a question"
                activity.dialogs.tv_content.text = "After payment, if the account has not arrived within 30 minutes, please click [Feedback Issue] and upload the payment voucher for processing!"
            }
        }
    }
}
