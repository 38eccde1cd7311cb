/*
 * Binds top-level comments into item_comment rows: nickname, date, content, VIP level and avatar.
 * Tapping the avatar opens the commenter's user centre. Each row hosts a nested RecyclerView of
 * replies driven by a CommentReplayAdapter that gets the same useDarkTheme flag, so replies match
 * the parent's colours.
 */
package com.welnero.lib_common.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.R
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.widget.HeadView
import com.welnero.lib_common.widget.VipView
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 全部评论
 */
class CommentAdapter(val useDarkTheme: Boolean) :
    BaseQuickAdapter<CommentResponse, BaseViewHolder>(R.layout.item_comment) {

    override fun convert(holder: BaseViewHolder, item: CommentResponse) {
        // expLevel feeds the level badge, while vipFlag goes to the avatar below.
        holder.getView<VipView>(R.id.vipView).setVipLevel(item.userInfoPo.expLevel)
        holder.setText(R.id.tv_nickname, item.userInfoPo.nickName)
        // useDarkTheme is a val, so every row bound by this adapter gets the same colours and no
        // light-theme reset is needed.
        if (useDarkTheme) {
            holder.setTextColor(R.id.tv_nickname, context.resources.getColor(com.welnero.lib_resource.R.color.txt_color2))
            holder.setTextColor(R.id.tv_content, context.resources.getColor(com.welnero.lib_resource.R.color.color_d4d4d4))
        }
        holder.setText(R.id.tv_date, item.createTime)
        holder.setText(R.id.tv_content, item.content)
        val imgHead = holder.getView<HeadView>(R.id.img_head)
        imgHead.loadAvatar(item.userInfoPo.headUrl, item.userInfoPo.vipFlag)
        imgHead.setSingleClickListener {
            // The route receives the commenter's userId under the key userId.
            navigateTo("/square/UserCenterActivity") {
                it.putString("userId", item.userInfoPo.userId)
            }
        }
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // A fresh reply adapter is built on every bind, so no reply list carries over from a
        // recycled row.
        val mAdapter = CommentReplayAdapter(useDarkTheme)
        // Example: a comment with two children shows the nested list with two reply rows, and one
        // with none hides it.
        if (item.child.size > 0) {
            rv.visibility = View.VISIBLE
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = manager
            rv.adapter = mAdapter
            mAdapter.setList(item.child)
        } else {
            // GONE rather than INVISIBLE, so a comment without replies takes no space for the
            // list.
            rv.visibility = View.GONE
        }
    }
}
