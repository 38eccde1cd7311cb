package com.welnero.module_im.conversation

import android.text.TextUtils
import android.view.View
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
import com.welnero.lib_common.launch
import com.welnero.lib_common.onClick
import com.welnero.lib_common.setRedPointVisible
import com.welnero.module_im.R
import com.welnero.module_im.chat.GroupChatFragment
import com.welnero.module_im.databinding.ActivityV2MessageBinding
import com.welnero.module_im.message.CommentFragment
import com.welnero.module_im.message.LikeFragment
import com.welnero.module_im.message.NoticeFragment
import kotlinx.coroutines.package__2

/**
 * @Description: 消息界面
 */
class V2MessageActivity : BaseActivity<MessageViewModel, ActivityV2MessageBinding>() {

    lateinit var messageTopAdapter: MessageTopAdapter

    override fun getLayoutResId2(): Int = R.layout.activity_v2_message

    override fun initData() {
        // Entry order sets tab order; each entry carries a selected icon and a gray icon.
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
        )
        mBinding.vp.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                // A count of 1 means the pager only ever asks for position 0, so only
                // NoticeFragment is created.
                override fun getItemCount() = 1
                override fun createFragment(position: Int) =
                    when (position) {
                        0 -> NoticeFragment()
                        1 -> CommentFragment()
                        2 -> LikeFragment()
                        else -> GroupChatFragment()
                    }
            }
    }

    override fun initView() {
        messageTopAdapter = MessageTopAdapter()
        mBinding.tabs.adapter = messageTopAdapter
        // Swiping is off, so pages change only through the tab click handler.
        mBinding.vp.isUserInputEnabled = false
        mBinding.vp.offscreenPageLimit = 4
        (mBinding.vp.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.toolbar.imgBack.onClick { finish() }
        mBinding.toolbar.tvTitle.text = "information"
    }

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
        // Position 3 opens group chat instead of switching pages; every other position selects its
        // tab and page.
        messageTopAdapter.setOnItemClickListener { _, _, position ->
            messageTopAdapter.data[position].setCheck(false)
            if (position == 3) {
                setRedPointVisible(false)
                // Red dot state is reread from the stored "showChatRedPoint" flag, which defaults
                // to false.
                messageTopAdapter.data[3].setRed(
                    SPUtils.getInstance().getBoolean("showChatRedPoint", false)
                )
                messageTopAdapter.notifyItemChanged(3)
                // Chat opens only if checkChatLevel passes with the stored "Groupchatlevel", which
                // defaults to 0.
                if (checkChatLevel(
                        this,
                        SPUtils.getInstance().getInt("Groupchatlevel", 0),
                        0
                    )
                ) {
                    // With native__3 already set, the chat room opens at once; otherwise userChat
                    // is requested and its result goes to the observer registered above.
                    if (!TextUtils.isEmpty(package__2.native__3)) {
                        launch("/chat/ChatRoomActivity") {
                            this.putInt("chatType", 2)
                        }
                    } else {
                        viewModel.userChat()
                    }
                }
            } else {
                messageTopAdapter.selectItem(position)
                mBinding.vp.setCurrentItem(position, false)
            }
            // Runs after every tab click, including position 3.
            viewModel.getMessageConfig()
        }
    }

    companion object {
        @JvmStatic
        fun onUserChatLoaded(result: UserChatResponse) {
            // Opens the chat room only when native__3 is non-empty; otherwise nothing happens.
            if (!TextUtils.isEmpty(package__2.native__3)) {
                launch("/chat/ChatRoomActivity") {
                    this.putInt("chatType", 2)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the config on each return to this screen.
        viewModel.getMessageConfig()
    }
}
