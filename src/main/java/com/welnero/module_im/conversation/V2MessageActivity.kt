/*
 * Builds a message screen with a four-entry tab strip over a pager of three fragment pages.
 * initData fills viewModel.topMessages with the tab entries and sets the pager adapter; initView
 * attaches the tab adapter and locks swiping; startObserve wires the ViewModel's LiveData to
 * observers and sends tab clicks to onTopItemClick. Clicks on the first three entries switch tab
 * and page together, while the fourth clears the chat red point and, if checkChatLevel passes,
 * opens the chat room or loads user chat first. Message config is fetched again on every tab click
 * and every resume.
 */
package com.welnero.module_im.conversation

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import app.ai.module_ai.UiChangeObserver
import sellazo.fa88976u3n.aggg.UserChatObserver
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkChatLevel
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.V2MessageTopResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.setShowChatRedPoint
import com.welnero.module_im.R
import com.welnero.module_im.chat.GroupChatFragment
import com.welnero.module_im.databinding.ActivityV2MessageBinding
import com.welnero.module_im.message.CommentFragment
import com.welnero.module_im.message.LikeFragment
import com.welnero.module_im.message.NoticeFragment
import kotlinx.coroutines.GlobalState

/**
 * @Description: 消息界面
 */
class V2MessageActivity : BaseActivity<MessageViewModel, ActivityV2MessageBinding>() {

    /**
     * Set in initView; startObserve and onTopItemClick read it, so they must not run before
     * initView.
     */
    lateinit var messageTopAdapter: MessageTopAdapter

    override fun getLayoutResId2(): Int = R.layout.activity_v2_message

    override fun initData() {
        // The order of these entries fixes the tab positions that onTopItemClick checks: 0 to 2
        // match the pager pages, and 3 is group chat.
        viewModel.topMessages.value = mutableListOf(
            V2MessageTopResponse(
                "like",
                com.welnero.lib_resource.R.drawable.ic_icon_thumb_48,
                com.welnero.lib_resource.R.drawable.ic_icon_thumb_gray_48
            ),
            V2MessageTopResponse(
                "Comment",
                com.welnero.lib_resource.R.drawable.ic_icon_comment_48,
                com.welnero.lib_resource.R.drawable.ic_icon_comment_gray_48
            ),
            V2MessageTopResponse(
                "notify",
                com.welnero.lib_resource.R.drawable.ic_icon_notice_48,
                com.welnero.lib_resource.R.drawable.ic_icon_notice_gray_48
            ),
            V2MessageTopResponse(
                "group chat",
                com.welnero.lib_resource.R.drawable.ic_icon_group_chat_40,
                com.welnero.lib_resource.R.drawable.ic_icon_group_chat_40
            ),
        )
        mBinding.vp.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                // One page per list tab, in the tabs' order; the group chat tab opens a screen
                // instead of a page.
                override fun getItemCount() = 3
                override fun createFragment(position: Int) =
                    when (position) {
                        0 -> LikeFragment()
                        1 -> CommentFragment()
                        2 -> NoticeFragment()
                        else -> GroupChatFragment()
                    }
            }
    }

    override fun initView() {
        messageTopAdapter = MessageTopAdapter()
        mBinding.tabs.adapter = messageTopAdapter
        // Swiping is off, so the page changes only through tab clicks and stays in step with the
        // selected tab.
        mBinding.vp.isUserInputEnabled = false
        mBinding.vp.offscreenPageLimit = 4
        (mBinding.vp.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "information"
    }

    /**
     * The click listener is registered here, so tabs react to clicks only after this runs.
     */
    override fun startObserve() {
        viewModel.topMessages.observe(
            this,
            UiChangeObserver(this, 10)
        )
        viewModel.userChat.observe(this, UserChatObserver.chatMessageObserver)
        viewModel.messageConfig.observe(this, ResultObserver(this, 12))
        viewModel.uiState.observe(
            this,
            TaggedObserver(this, 11)
        )
        messageTopAdapter.setOnItemClickListener { adapter, view, position ->
            onTopItemClick(this, adapter, view, position)
        }
    }

    companion object {
        /**
         * The tab selected when the screen opens: "like".
         */
        const val DEFAULT_TAB_INDEX = 0

        /**
         * Tab click: position 3 opens group chat instead of switching pages; every other position
         * selects its tab and page.
         */
        @JvmStatic
        fun onTopItemClick(
            activity: V2MessageActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) = with(activity) {
            // The clicked entry's check flag is cleared first; for position 3 nothing sets it
            // again, while the other positions go on to selectItem.
            messageTopAdapter.data[position].check = false
            if (position == 3) {
                setShowChatRedPoint(false)
                // Read back after setShowChatRedPoint(false), so the entry takes whatever the
                // store then holds, or false when the key is absent.
                messageTopAdapter.data[3].red =
                    SPUtils.getInstance().getBoolean("showChatRedPoint", false)
                messageTopAdapter.notifyItemChanged(3)
                // The stored level defaults to 0 when unset; if the check fails, no chat opens,
                // but the message config is still fetched below.
                if (checkChatLevel(
                        this,
                        SPUtils.getInstance().getInt("Groupchatlevel", 0),
                        0
                    )
                ) {
                    // With nativeChatId already set, the chat room opens at once; otherwise userChat
                    // is requested and its result goes to the observer registered above.
                    if (!TextUtils.isEmpty(GlobalState.nativeChatId)) {
                        navigateTo("/chat/ChatRoomActivity") {
                            it.putInt("chatType", 2)
                        }
                    } else {
                        viewModel.loadUserChat()
                    }
                }
            } else {
                messageTopAdapter.selectItem(position)
                // Passing false switches the page without a scroll animation; the position maps
                // straight to the page index.
                mBinding.vp.setCurrentItem(position, false)
            }
            // Runs after every click, group chat included, whatever the level check returned.
            viewModel.getMessageConfig()
        }

        @JvmStatic
        fun onUserChatLoaded(result: UserChatResponse) {
            // Opens the chat room only when nativeChatId is non-empty; otherwise nothing happens.
            if (!TextUtils.isEmpty(GlobalState.nativeChatId)) {
                navigateTo("/chat/ChatRoomActivity") {
                    it.putInt("chatType", 2)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with the fetch on each tab click, this fetches the config again every time the
        // screen comes back to the foreground.
        viewModel.getMessageConfig()
    }
}
