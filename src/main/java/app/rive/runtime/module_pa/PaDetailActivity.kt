/*
 * Shows the detail page for one item whose id comes from the "id" intent extra: a banner, a
 * profile header, a paged comment list and controls for unlocking contact details. initView asks
 * the view model for the banner, the detail and the first comment page, and initListeners
 * subscribes observers to the view model's LiveData. The bindItem extension fills the header from
 * a ShortVideoItem and wires the unlock and like buttons. pageIndex, itemId, commentCount and
 * unlocked are shared across these methods, and unlocked is set by bindItem and then checked by
 * both comment entry points.
 */
package app.rive.runtime.module_pa

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ClickObserver
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import app.a.module_ai.fragment.LiveDataDispatcher
import app.image.ViewHelper
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.rive.runtime.module_pa.adapter.PaBannerTopAdapter
import app.rive.runtime.module_pa.databinding.ActivityPaDetailBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.adapter.CommentAdapter
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.dialog.ConfirmDialog
import com.welnero.lib_common.dialog.V2InputDialog
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.netLaunchOnUITryCatch
import com.welnero.lib_common.parseStringList
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_common.repository.getSquareRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.PopupInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PaDetailActivity: BaseActivity<PaViewModel, ActivityPaDetailBinding>(
), OnRefreshLoadMoreListener, OnItemChildClickListener {

    /**
     * Comment page to request next. onLoadMore increments it, while onRefresh and posting a
     * top-level comment reset it to 1.
     */
    var pageIndex = 1
    /**
     * Every load and post uses this id. Calling toString on a missing extra gives the text "null"
     * rather than a Kotlin null.
     */
    var itemId =""
    /**
     * Incremented after each successful post or reply. The reply path writes it into tvTalkNum
     * through formatCount.
     */
    var commentCount = 0
    /**
     * Stays false until bindItem sees a non-preview item. While it is false, both comment entry
     * points show a toast instead of opening an input dialog.
     */
    private var unlocked = false


    /**
     * Created in initData. onItemChildClick reads its data by row position.
     */
    lateinit var adapter :CommentAdapter
    override fun getLayoutResId2(): Int = R.layout.activity_pa_detail

    override fun initView() {
        itemId = intent.getStringExtra("id").toString()
        viewModel.getBanner("Beauty_Details")
        viewModel.loadDetail(itemId)
        // Requests the first comment page, since pageIndex is still 1 here.
        viewModel.loadComments(pageIndex,itemId,4)
    }

    override fun initData() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.imgBack)
        adjustNavBarPadding(mBinding.view)
        mBinding.imgBack.setSingleClickListener {
            finish()
        }

        // The header overlaps the top of the page
        val layoutParams = mBinding.layoutQinglouDetail.root.layoutParams as ViewGroup.MarginLayoutParams
        // The dimension is negated, so the header is pulled upward by that amount. For example, a
        // 158 px offset gives a topMargin of -158.
        layoutParams.topMargin = -resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_158)
        // Assigning the params back is what makes the view apply the changed margin.
        mBinding.layoutQinglouDetail.root.layoutParams =layoutParams

        adapter = CommentAdapter(true)
        mBinding.recyclerView.adapter = adapter
        // Gives the empty state comment-specific text and an icon in place of the base class
        // defaults.
        showEmptyView().findViewById<TextView>(com.welnero.lib_common.R.id.tv_content).text = "There are no comments yet~"
        showEmptyView().findViewById<ImageView>(com.welnero.lib_common.R.id.iv_icon).setImageResource(com.welnero.lib_resource.R.drawable.ic_empty_comment)

        // Only taps on tv_reply inside a row reach onItemChildClick.
        adapter.addChildClickViewIds(com.welnero.lib_common.R.id.tv_reply)
        adapter.setOnItemChildClickListener(this)

        // This activity handles both pull-to-refresh and load-more through one listener.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initListeners() {
        // Each LiveData here is observed with this activity as the lifecycle owner, so delivery
        // follows the activity's lifecycle.
        viewModel.banners.observe(this, ObserverDispatcher(this, 6))

        mBinding.llTalk.setSingleClickListener {
            // Commenting is blocked until bindItem has marked the item as not a preview.
            if(!unlocked){
                showToast("You can only comment after unlocking your contact information")
                return@setSingleClickListener
            }
            val dialog = V2InputDialog(this).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnTouchOutside = true
                    autoFocusEditText = true
                }
            }
            dialog.show()
            dialog.callback = object :V2InputDialog.OnInputListener{
                override fun onInput(input: String) {
                    // The statements run in order, so if postComment throws, neither the counter
                    // nor the reload runs. The second block shows it.msg as a toast.
                    netLaunchOnUITryCatch({
                        // The reload starts from page 1, not from the page that load-more had
                        // reached.
                        pageIndex = 1
                        // The two null ids make this a top-level comment, whereas a reply passes
                        // the parent's commentId and rootCommentId.
                        getCommentRepository().postComment(itemId, input, null, null, 4)
                        commentCount++
                        viewModel.loadComments(pageIndex, itemId, 4)
                    },{
                        ToastUtils.showShort(it.msg)
                    },{},true)
                }

            }
        }

        viewModel.uiState.observe(this, ResultObserver(this, 6))

        viewModel.errorState.observe(this, TaggedObserver(this, 7))

        viewModel.commentPage.observe(this, ClickObserver(this, 6))

        viewModel.appointmentResult.observe(this, LiveDataDispatcher(this, 6))

        viewModel.videoDetail.observe(this, ChangeObserver(this, 7))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request. For example, after two load-mores from a
        // fresh start, page 3 is requested.
        pageIndex++
        viewModel.loadComments(pageIndex, itemId, 4)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // this.adapter is used because the parameter named adapter shadows the field. position
        // indexes the field's data list.
        val comment = this.adapter.data[position]

        // The row's comment is fetched before the unlock check, but nothing is posted while the
        // item is locked.
        if(!unlocked){
            showToast("You can only comment after unlocking your contact information")
            return
        }
        val dialog = V2InputDialog(this).apply {
            popupInfo =  PopupInfo().apply {
                isDismissOnTouchOutside = true
                autoFocusEditText = true
            }
        }
        dialog.show()
        dialog.apply {
            // The hint names the user being replied to, taken from the tapped comment.
            setHint("reply:${comment.userInfoPo.nickName}")
            callback = object :V2InputDialog.OnInputListener{
                override fun onInput(input: String) {
                    netLaunchOnUITryCatch({
                        // Passing the tapped comment's own id and its root id attaches this post
                        // as a reply within that thread.
                        getCommentRepository().postComment(itemId, input, comment.commentId, comment.rootCommentId,4)
                        // Show the new reply locally at the top of the thread
                        getUserInfo()?.let {
                            // Only when getUserInfo returns non-null, a CommentResponse built from
                            // the input, the current time formatted by TimeUtils and the user
                            // object is inserted at index 0 of the comment's child list. The
                            // comment list is not reloaded from the server.
                            comment.child.add(0,CommentResponse("","",input,"${getUserInfo()?.userAcct}",TimeUtils.millis2String(System.currentTimeMillis()),"","",arrayListOf(),
                                it
                            ))
                        }
                        // Redrawing just the tapped row lets its child list show the inserted
                        // reply. For example, commentCount 9 becomes 10 and tvTalkNum shows
                        // formatCount(10) followed by "comments".
                        runDelayed {
                            commentCount++
                            this@PaDetailActivity.adapter.notifyItemChanged(position)
                            mBinding.tvTalkNum.text = "${formatCount(commentCount)}comments"
                        }
                    },{
                        ToastUtils.showShort(it.msg)
                    },{},true)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh reloads the detail and comment page 1 but does not request the banner again.
        pageIndex = 1
        viewModel.loadDetail(itemId)
        viewModel.loadComments(pageIndex,itemId,4)
    }

    companion object {
        const val top = 0

        // Fills the page from the loaded detail item
        @JvmStatic
        fun PaDetailActivity.bindItem(item: ShortVideoItem) {
            // A preview item is locked, and any other item unlocks commenting.
            unlocked = item.preview.not()
            mBinding.layoutQinglouDetail.imgHead.loadImage(item.actor?.actorCoverImg)

            // Empty entries are dropped before resolveUrl. The results go into ArrayLists so the
            // cover can be inserted below.
            val pics = parseStringList(item.actor?.actorPicUrl).filterNot { it.isEmpty() }.mapTo(arrayListOf()) { resolveUrl(it) }
            val video = parseStringList(item.actor?.actorVideoUrl).filterNot { it.isEmpty() }.mapTo(arrayListOf()) { resolveUrl(it) }

            // With a video present, the cover image joins the picture list
            if (pics.isNotEmpty()){
                // With pictures present, the cover is put first at index 0. With only a video, the
                // cover becomes the sole picture. With neither, pics stays empty.
                if(video.isNotEmpty()){
                    pics.add(0, "${item.actor?.actorCoverImg}")
                }
            }else if(video.isNotEmpty()){
                pics.add("${item.actor?.actorCoverImg}")
            }
            mBinding.layoutQinglouDetail.banner.apply {
                // The banner gets the first video URL, or an empty string when there is none,
                // together with the picture list.
                setAdapter(PaBannerTopAdapter(this@bindItem, if (video.isEmpty()) "" else video[0],pics))
            }
            mBinding.layoutQinglouDetail.tvNickname.text = item.actor?.actorName
            mBinding.layoutQinglouDetail.tvLocation.text = item.actor?.actorCity
            mBinding.layoutQinglouDetail.tvTime.text = item.actor?.actorServiceTime
            mBinding.layoutQinglouDetail.imgLock.visibility = if (item.preview) View.VISIBLE else View.GONE

            // For payType 1, the contact is always shown. For payType 2, it is shown when unlocked
            // or when goldPayUnit is 0. Any payType outside 1 to 4 leaves tvLockTips unchanged.
            when(item.payType){
                1 -> {
                    mBinding.layoutQinglouDetail.tvLockTips.text = item.actor?.actorContact
                }
                2 -> {
                    // For example, a preview with goldPayUnit 50 shows "50Gold Coin Unlock Contact
                    // Information".
                    mBinding.layoutQinglouDetail.tvLockTips.text = if(!item.preview ||item.goldPayUnit == 0) item.actor?.actorContact else "${item.goldPayUnit}Gold Coin Unlock Contact Information"
                }
                3 -> {
                    // A preview asks for coins when goldPayUnit is above 0, otherwise asks for a
                    // level when userLevel is non-zero (for example, userLevel 3 gives "Upgrade
                    // to3View contact details"), and otherwise shows the contact.
                    mBinding.layoutQinglouDetail.tvLockTips.text = if (item.preview) if (item.goldPayUnit > 0) "${item.goldPayUnit}Gold Coin Unlock Contact Information" else if (item.userLevel != 0) "Upgrade to${item.userLevel}View contact details" else item.actor?.actorContact else item.actor?.actorContact
                }
                4-> {
                    // A preview shows the coin prompt when goldPayUnit is above 0 and the VIP
                    // prompt otherwise. An unlocked item shows the contact.
                    mBinding.layoutQinglouDetail.tvLockTips.text = if (item.preview) if (item.goldPayUnit > 0) "${item.goldPayUnit}Gold Coin Unlock Contact Information" else "Become a VIPView Contact Information" else  item.actor?.actorContact
                }
            }

            mBinding.layoutQinglouDetail.tvSign.text = "${item.actor?.actorHeight}cm | ${item.actor?.actorAge}years |${item.actor?.actorStyle} | ${item.actor?.cup}"
            mBinding.layoutQinglouDetail.tvContent.text = item.actor?.actorServiceDetail

            // A null actor or a null order count is treated as 0.
            mBinding.layoutQinglouDetail.tvReserveNum.text = "${formatCount((item.actor?.totalOrderNum ?: 0) + (item.actor?.fakeOrderNum ?: 0))}Date with someone"
            // The real and fake view counts are summed before formatting. For example, 23 plus 100
            // gives formatCount(123).
            mBinding.layoutQinglouDetail.tvWatchNum.text = "${formatCount(item.fakeViewCount + item.viewCount)}People browse"
            mBinding.layoutQinglouDetail.tvLike.text = if(item.hasFavor)"Liked" else "like"
            mBinding.layoutQinglouDetail.imgLike.setImageResource(if (item.hasFavor) R.drawable.ic_pa_like_select else R.drawable.ic_pa_like)
            mBinding.tvReserve.text = if(item.preview) "Unlock now" else "Unlocked"
            // If both prices are 0, the text is "FREE". If only endPayPrice is 0, the start price
            // is shown alone, such as "200元". Otherwise both prices are shown as a range, such as
            // "200-500元".
            mBinding.layoutQinglouDetail.tvPrice.text = if ((item.actor?.startPayPrice == 0) && (item.actor?.endPayPrice == 0)) "FREE" else "${item.actor?.startPayPrice}${(if (item.actor?.endPayPrice == 0) "" else "-${item.actor?.endPayPrice}")}元"
            mBinding.layoutQinglouDetail.tvType.apply {
                // The text colour and compound drawables are reset first, because each branch
                // below sets only some of the styling.
                setTextColor(Color.WHITE)
                setCompoundDrawables(null, null, null, null)
                when (item.payType) {
                    1 -> {
                        setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_25_accent)
                        text = "FREE"
                    }
                    2 -> {
                        if (item.goldPayUnit == 0) {
                            setBackgroundResource(R.drawable.rec_25_free)
                            text = "FREE"
                        } else {
                            ViewHelper.loadImage(context,this,com.welnero.lib_resource.R.drawable.movie1)
                            setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_25_accent)
                            text = "${item.goldPayUnit}"
                        }
                    }
                    3 -> {
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.rec_10_f71cff)
                        // With userLevel 0 the badge is hidden and its text is just "Lv". With
                        // userLevel 5 the text reads "Lv5".
                        if (item.userLevel == 0)
                            visibility = View.GONE
                        text = "Lv${if (item.userLevel != 0) item.userLevel else ""}"
                    }
                    else -> {
                        setTextColor(Color.parseColor("#743b00"))
                        setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_10_vip)
                        text = "VIP exclusive"
                    }
                }
            }

            mBinding.tvReserve.setSingleClickListener {
                // The button does nothing once the item is unlocked.
                if (!item.preview) return@setSingleClickListener
                if (item.payType == 3) {
                    // A missing user counts as level 0. For example, if level 3 is required and
                    // the user is at level 2, the VIP recharge prompt opens instead of the coin
                    // dialog.
                    if (item.userLevel > (getUserInfo()?.expLevel ?: 0)) {
                        CoinPayDialog(this@bindItem).apply {
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = false
                            }
                            show()
                            showVipPrompt("Upgrade user level${item.userLevel}Unlockable","Recharge VIP")
                        }
                    }else{
                        // A user with a high enough level gets no dialog when the item has no coin
                        // price.
                        if (item.goldPayUnit == 0) return@setSingleClickListener

                        // The dialog is shown before its texts are set. Confirming dismisses it
                        // and then calls startAppointment with the actor and agent ids turned into
                        // strings.
                        val normalDialog = ConfirmDialog(this@bindItem,null).apply {
                            popupInfo = PopupInfo().apply {
                                isDestroyOnDismiss = true
                            }
                            show()
                        }
                        normalDialog.apply {
                            tv_dialog_title.text = "Unlock contact information"
                            tv_dialog_content.text = "spend${item.goldPayUnit}Gold coins unlock"
                            dialog_tv_confirm.text = "Unlock now"

                            dialog_tv_confirm.setSingleClickListener {
                                normalDialog.dismiss()
                                viewModel.startAppointment(this@bindItem, "${item.actor?.actorId}","${item.actor?.agentId}","")
                            }
                        }
                    }
                } else if (item.payType == 2) {
                    // payType 2 uses the same coin confirmation, but without the level check.
                    if (item.goldPayUnit == 0)
                        return@setSingleClickListener

                    val normalDialog = ConfirmDialog(this@bindItem,null).apply {
                        popupInfo = PopupInfo().apply {
                            isDestroyOnDismiss = true
                        }
                        show()
                    }
                    normalDialog.apply {
                        tv_dialog_title.text = "Unlock contact information"
                        tv_dialog_content.text = "spend${item.goldPayUnit}Gold coins unlock"
                        dialog_tv_confirm.text = "Unlock now"

                        dialog_tv_confirm.setSingleClickListener {
                            normalDialog.dismiss()
                            viewModel.startAppointment(this@bindItem, "${item.actor?.actorId}","${item.actor?.agentId}","")
                        }
                    }
                }else if(item.payType == 4){
                    val userInfo = getUserInfo()
                    // A null user is not treated as non-VIP here, because null == false is false.
                    // In that case it falls through to the coin check.
                    if(userInfo?.vipFlag == false){
                        CoinPayDialog(this@bindItem).apply {
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = false
                            }
                            show()
                            showVipPrompt("Recharge VIP to view","Become a VIP")
                        }
                        return@setSingleClickListener
                    }

                    if (item.goldPayUnit == 0) return@setSingleClickListener
                    val normalDialog = ConfirmDialog(this@bindItem,null).apply {
                        popupInfo = PopupInfo().apply {
                            isDestroyOnDismiss = true
                        }
                        show()
                    }
                    normalDialog.apply {
                        tv_dialog_title.text = "Unlock contact information"
                        tv_dialog_content.text = "spend${item.goldPayUnit}Gold coins unlock"
                        dialog_tv_confirm.text = "Unlock now"

                        dialog_tv_confirm.setSingleClickListener {
                            normalDialog.dismiss()
                            viewModel.startAppointment(this@bindItem, "${item.actor?.actorId}","${item.actor?.agentId}","")
                        }
                    }
                }
            }

            // One tag view per project, styled in a cycle of four
            if (item.actor?.type != null) {
                // One view is created for each project. index rem 4 picks the style: 0 maps to
                // tag4, and 1, 2 and 3 map to tag1, tag2 and tag3. For example, five projects get
                // tag4, tag1, tag2, tag3, tag4.
                val tagViews = item.actor?.type!!.project.indices.mapTo(ArrayList<View>()) { index ->
                    val project = item.actor?.type!!.project[index]
                    val view = LayoutInflater.from(this).inflate(R.layout.item_pa_tag, null)
                    val tv = view.findViewById<TextView>(R.id.tv)
                    val backRes = when (index.rem(4)) {
                        1 -> {
                            tv.setTextColor(Color.parseColor("#c9d9e8"))
                            R.drawable.rec_16_pa_tag1
                        }
                        2 -> {
                            tv.setTextColor(Color.parseColor("#d5c6e7"))
                            R.drawable.rec_16_pa_tag2
                        }
                        3 -> {
                            tv.setTextColor(Color.parseColor("#e4c9e8"))
                            R.drawable.rec_16_pa_tag3
                        }
                        else -> {
                            tv.setTextColor(Color.parseColor("#ddd4d2"))
                            R.drawable.rec_16_pa_tag4
                        }
                    }
                    // Each tag view carries its project name as its tag. Every tag text shares the
                    // single PaClickListener.INSTANCE.
                    view.tag = project.name
                    tv.text = project.name
                    tv.setBackgroundResource(backRes)
                    tv.setOnClickListener(PaClickListener.INSTANCE)
                    view
                }
                mBinding.layoutQinglouDetail.flowLayout.setChildren(tagViews)
            }

            mBinding.layoutQinglouDetail.llLike.setSingleClickListener {
                // The like state, favorCount and icon change locally before the request is sent.
                // For example, liking moves favorCount from 10 to 11. The same putLike call is
                // used for both liking and unliking.
                item.hasFavor = item.hasFavor.not()
                if (item.hasFavor) {
                    ++item.favorCount
                } else {
                    --item.favorCount
                }
                mBinding.layoutQinglouDetail.imgLike.setImageResource(if (item.hasFavor) R.drawable.ic_pa_like_select else R.drawable.ic_pa_like)
                mBinding.layoutQinglouDetail.tvLike.text = if(item.hasFavor)"Liked" else "like"
                netLaunch {
                    getSquareRepository()
                        .putLike(item.mediaId, 4)
                }
            }
        }
    }

}
