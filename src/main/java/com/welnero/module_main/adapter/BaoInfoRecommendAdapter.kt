/*
 * Binds each ShortVideoItem to an item_bao_info cell, showing the article cover with
 * ic_empty_long_s as placeholder and fallback, and one text line built from the article.
 */
package com.welnero.module_main.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaoInfoRecommendAdapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_bao_info) {

    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        holder.getView<ImageView>(R.id.img).loadImage(item.article?.articleCoverImg,com.welnero.lib_resource.R.drawable.ic_empty_long_s,placeId = com.welnero.lib_resource.R.drawable.ic_empty_long_s)
        // A null or empty articleTitle shows the article content instead. Otherwise the title is
        // shown followed by a newline, and the content is not shown.
        holder.setText(R.id.tv_content,if (TextUtils.isEmpty(item.article?.articleTitle)) item.article?.content else "${item.article?.articleTitle}\n")
    }
}
