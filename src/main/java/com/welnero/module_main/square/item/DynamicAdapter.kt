/*
 * Renders each recommendation category as a section with its name and a "more" link to that
 * category's screen. The section body depends on the item type. Type 8 splits the media into pages
 * of three for a horizontal banner, and type 9 fills a nested list with Dynamic2Adapter.
 */
package com.welnero.module_main.square.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.entity.RecommendListResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import com.welnero.module_main.adapter.Dynamic1BannerAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner

class DynamicAdapter : BaseMultiItemQuickAdapter<RecommendListResponse, BaseViewHolder>(){
    init {
        // These type numbers must match the item types that RecommendListResponse reports, or the
        // matching layout is not used.
        addItemType(8, R.layout.item_d1)
        addItemType(9, R.layout.item_d2)
    }
    override fun convert(holder: BaseViewHolder, item: RecommendListResponse) {
        holder.setText(R.id.tv_title, item.categoryName)
        holder.getView<View>(R.id.ll_more).setSingleClickListener {
            navigateTo("/square/ThirdDynamicActivity"){
                it.putString("id", item.categoryId)
                it.putString("title", item.categoryName)
            }
        }
        when(holder.itemViewType) {
            8 -> {
                // Split the media list into pages of up to three items for the banner
                val list: MutableList<List<ShortVideoItem>> = mutableListOf()
                val mediaList = item.mediaList
                if (!mediaList.isNullOrEmpty()) {
                    if (mediaList.size <= 3) {
                        // Up to three items make a single page, and a null or empty list leaves
                        // the banner with no pages.
                        list.add(mediaList)
                    } else {
                        // This is ceiling division: 7 items give 7 / 3 + 1 = 3 pages, and 6 items
                        // give exactly 2.
                        val roundCount = if(mediaList.size % 3 == 0) mediaList.size / 3 else mediaList.size / 3 + 1
                        for(i in 0..<roundCount) {
                            // With 7 items, pages 0 and 1 take indices 0–2 and 3–5, and the last
                            // page takes only index 6.
                            list.add(if (i < roundCount - 1) mediaList.subList(i * 3, (i + 1) * 3) else mediaList.subList(i * 3, mediaList.size))
                        }
                    }
                }

                holder.getView<Banner<List<ShortVideoItem>, Dynamic1BannerAdapter>>(R.id.banner).apply {
                    setBannerGalleryEffect(0, 54, 52,1.0f)
                    this.isAutoLoop(false)
                    setAdapter(Dynamic1BannerAdapter(this@DynamicAdapter.context, list), false)
                    // Disable nested scrolling on the RecyclerView inside the banner's ViewPager2
                    val declaredField = viewPager2.javaClass.getDeclaredField("mRecyclerView")
                    // This reads a private ViewPager2 field by name. getDeclaredField throws
                    // NoSuchFieldException if that field is absent.
                    declaredField.isAccessible = true
                    val o: RecyclerView = declaredField.get(viewPager2) as RecyclerView
                    o.isNestedScrollingEnabled = false
                }
            }
            9 -> {
                val mRV: RecyclerView = holder.getView(R.id.rv)
                // A new adapter is built and attached on every bind, replacing the one the
                // recycled holder had before.
                val mAdapter = Dynamic2Adapter().apply {
                    mRV.adapter = this
                }
                mAdapter.setList(item.mediaList)
            }
        }
    }
}
