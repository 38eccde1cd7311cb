/*
 * Binds each ShortVideoItem to a small user tile that shows the anchor's avatar and display name.
 * Tapping the tile opens the stream user screen with the item's mediaId passed as "id".
 */
package app.a.syronex.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.a.syronex.R
import com.welnero.lib_common.loadAvatar
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.entity.ShortVideoItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StreamColUserAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_stream_col_user, null
) {
    override fun convert(holder: BaseViewHolder, any: Any) {
        val item = any as ShortVideoItem
        holder.getView<ImageView>(R.id.img)?.loadAvatar(item.anchor?.avatarUrl)
        // The display name uses name and falls back to username when name is null or empty, as
        // StreamAdapter does.
        holder.setText(
            R.id.tv_nickname, if (TextUtils.isEmpty(
                    item.anchor?.name
                )
            ) item.anchor?.username else item.anchor?.name
        )

        holder.itemView.setSingleClickListener {
            navigateTo("/stream/StreamUserActivity") {
                it.putString("id", item.mediaId)
            }
        }
    }
}
