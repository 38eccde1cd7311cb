/*
 * A bottom popup that shows the comments for one item id, loads them page by page from
 * commentRepository, and lets the user post a comment or a reply through V2InputDialog. onCreate
 * binds the views and the refresh, load-more and input listeners, so showComments can only run
 * after it, because the views are lateinit. showComments applies the theme and, when the id
 * changes, builds a new adapter and starts a load. getData fetches the page in currentIndex, then
 * either replaces or extends the list, updates the title, broadcasts the count over EventBus and
 * ends the refresh state. Every flow shares currentId, currentNum, currentIndex and currentType.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.adapter.CommentAdapter
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.CommentEvent
import com.welnero.lib_utils.event.DynamicCommentEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.core.PopupInfo
import org.greenrobot.eventbus.EventBus

class V2CommentDialog(context: Context) : BottomPopupView(context), OnItemChildClickListener {
    var currentId: String = ""
    /**
     * Comment total shown in the title and broadcast in events; it is set by showComments and then
     * raised by one after each successful post.
     */
    var currentNum: Int = 0
    lateinit var ll: LinearLayout
    lateinit var refresh: SmartRefreshLayout
    lateinit var rv: RecyclerView
    lateinit var img_close: ImageView
    lateinit var tv: TextView
    lateinit var tv_title: TextView
    lateinit var adapter: CommentAdapter
    /**
     * Page number sent to the repository, starting at 1; page 1 replaces the list and any other
     * page is appended.
     */
    var currentIndex = 1
    /**
     * Passed to the repository and also picks the event class: DEFAULT_TYPE posts CommentEvent,
     * any other value posts DynamicCommentEvent.
     */
    var currentType = DEFAULT_TYPE
    lateinit var ll_bottom: FrameLayout
    override fun getImplLayoutId(): Int {
        return R.layout.dilog_comment_v2
    }

    /**
     * Caps the popup at 70% of the value from XPopupUtils.getAppHeight. For example, 2000 gives a
     * cap of 1400.
     */
    override fun getMaxHeight(): Int {
        // Caps the popup at 70% of the value from XPopupUtils.getAppHeight. For example, 2000 gives a cap of
        // 1400.
        return (XPopupUtils.getAppHeight(context) * .7f).toInt()
    }

    fun showComments(currentNum: Int, id: String, currentType: Int, dark: Boolean) {
        this.currentNum = currentNum
        this.currentType = currentType
        // With dark set to false nothing is changed here, so the current colours stay as they are.
        if (dark) {
            tv_title.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.white))
            img_close.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconclose_white)
            ll.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_4_top_black)
            ll_bottom.setBackgroundResource(com.welnero.lib_resource.R.color.black)
            tv.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_white_30)
        }
        // Reopening with the same id keeps the loaded list and page and makes no request; a new id
        // resets to page 1 and uses a fresh adapter, so rows from the old id are dropped.
        if (this.currentId != id) {
            this.currentId = id
            currentIndex = 1
            tv_title.text = formatCount(currentNum) + "comments"
            adapter = CommentAdapter(dark)
            // the reply button is reported through onItemChildClick
            adapter.addChildClickViewIds(R.id.tv_reply)
            rv.adapter = adapter
            adapter.setOnItemChildClickListener(this)
            getData()
        }
    }

    override fun onCreate() {
        ll = findViewById(R.id.ll)
        ll_bottom = findViewById(R.id.ll_bottom)
        refresh = findViewById(R.id.refresh)
        tv = findViewById(R.id.tv)
        rv = findViewById(R.id.rv)
        tv_title = findViewById(R.id.tv_title)
        img_close = findViewById(R.id.img_close)
        img_close.setSingleClickListener { this.dismiss() }
        // Pull to refresh goes back to page 1, so the list is replaced instead of extended.
        refresh.setOnRefreshListener {
            currentIndex = 1
            getData()
        }
        refresh.setOnLoadMoreListener {
            // The page is raised before the fetch, so getData requests the next page and appends
            // it.
            currentIndex++
            getData()
        }
        tv.setSingleClickListener {
            val dialog = V2InputDialog(context)
            // popup options for the input dialog, applied before it is shown
            val popupInfo = PopupInfo()
            popupInfo.autoOpenSoftInput = true
            popupInfo.isMoveUpToKeyboard = true
            dialog.popupInfo = popupInfo
            dialog.show()
            dialog.callback = object : V2InputDialog.OnInputListener {
                override fun onInput(content: String) {
                    // The page is reset and currentNum raised only after postComment returns
                    // without throwing; a failure shows its message as a toast and leaves the
                    // count unchanged.
                    netLaunchOnUITryCatch({
                        currentIndex = 1
                        commentRepository.postComment(currentId, content, type = currentType)
                        currentNum += 1
                        getData()
                    }, {
                        ToastUtils.showShort(it.msg)
                    }, {}, true)
                }
            }
        }
    }

    fun getData() {
        // Waits 200 ms, then loads; the view updates run inside runDelayed after the response.
        runDelayed(200) {
            netLaunch {
                commentRepository.getComment(currentIndex, currentId, currentType).apply {
                    runDelayed {
                        tv_title.text = formatCount(currentNum) + "comments"
                        if (currentIndex == 1) {
                            adapter.setList(dataList)
                            rv.scrollToPosition(0)
                        } else {
                            adapter.addData(dataList)
                        }
                        // Other screens receive the new count and id, for both replace and append
                        // loads.
                        if (currentType == DEFAULT_TYPE) {
                            EventBus.getDefault().post(CommentEvent(currentNum, currentId))
                        } else {
                            EventBus.getDefault().post(DynamicCommentEvent(currentNum, currentId))
                        }
                        refresh.finishRefresh()
                        // Fewer than 10 rows marks the end of the data; for example, a page of 7
                        // rows stops further load-more calls.
                        refresh.finishLoadMore(0, true, dataList.size < 10)
                        // A new empty view is inflated on every load and shown by the adapter when
                        // its list is empty.
                        LayoutInflater.from(context).inflate(R.layout.empty_view, null).apply {
                            findViewById<TextView>(R.id.tv_content).text = "There are no comments yet~"
                            findViewById<ImageView>(R.id.iv_icon).setImageResource(com.welnero.lib_resource.R.drawable.ic_empty_comment)
                        }.let {
                            adapter.setEmptyView(it)
                        }
                    }
                }
            }
        }
    }

    fun final__3(): Boolean {
        return true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from this dialog's own adapter, using the clicked position.
        val item: CommentResponse = this.adapter.data[position]
        val dialog = V2InputDialog(context)
        // popup options for the input dialog, applied before it is shown
        val popupInfo = PopupInfo()
        popupInfo.autoOpenSoftInput = true
        popupInfo.isMoveUpToKeyboard = true
        dialog.popupInfo = popupInfo
        dialog.show()
        dialog.setHint("reply:" + item.userInfoPo.nickName)
        dialog.callback = object : V2InputDialog.OnInputListener {
            override fun onInput(content: String) {
                netLaunchOnUITryCatch({
                    // The commentId and rootCommentId of the clicked row attach the reply to that
                    // comment's thread.
                    commentRepository.postComment(currentId, content, item.commentId, item.rootCommentId, currentType)
                    // The reply is added at the front of that row's child list so it appears
                    // without a reload; when getUserInfo returns null it is sent but not shown
                    // locally.
                    getUserInfo()?.let {
                        item.child.add(0, CommentResponse("", "", content, getUserInfo()?.userAcct.toString(), TimeUtils.millis2String(System.currentTimeMillis()), "", "", arrayListOf(), it))
                    }
                    runDelayed {
                        currentNum += 1
                        // Only the clicked row is redrawn, so the scroll position and loaded pages
                        // stay as they are.
                        this@V2CommentDialog.adapter.notifyItemChanged(position)
                        if (currentType == DEFAULT_TYPE) {
                            EventBus.getDefault().post(CommentEvent(currentNum, currentId))
                        } else {
                            EventBus.getDefault().post(DynamicCommentEvent(currentNum, currentId))
                        }
                        tv_title.text = formatCount(currentNum) + "comments"
                    }
                }, {
                    ToastUtils.showShort(it.msg)
                }, {}, true)
            }
        }
    }

    companion object {
        /**
         * Type value that makes loads and replies post CommentEvent instead of
         * DynamicCommentEvent.
         */
        const val DEFAULT_TYPE = 0
    }
}
