/*
 * Binds each RecommendListResponse topic row into a title, a "more" link and a nested list whose
 * adapter, layout and item cap depend on the row's view type. convert builds a new child adapter
 * on every bind, fills it from item.mediaList, and wires clicks that route by mediaType: 1 opens
 * VideoDetailActivity with one id, 2 opens PlaySearchListActivity with the list serialized to JSON
 * and a start index. Type 5 shows the first item as a large header above a grid of the next ones.
 * Type 7 also prepares an inline looping player for the first item through initPlayer and hands
 * item clicks to VideoItemClickListener.
 */
package com.welnero.module_shortvideo.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import binding.bindItem

import cn.jzvd.JZDataSource

import com.blankj.utilcode.util.GsonUtils

import com.welnero.lib_common.dialog.LoadingDialog
import com.welnero.lib_common.entity.RecommendListResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_jzvideo.custom.JzvdStdTikTokVolume
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_resource.R as ResR
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import format.formatVideoDuration

import mt.DebugLog

class VideoTopicAdapter : BaseMultiItemQuickAdapter<RecommendListResponse, BaseViewHolder>() {
    /**
     * View types 0, 1, 3, 4 and 10 share item_s4; 2 and 6 share item_s5; 5 uses item_h4 and 7 uses
     * item_yh7, so every layout used must contain the view ids that convert looks up for that
     * type.
     */
    init {
        addItemType(0, R.layout.item_s4)
        addItemType(1, R.layout.item_s4)
        addItemType(2, R.layout.item_s5)
        addItemType(3, R.layout.item_s4)
        addItemType(4, R.layout.item_s4)
        addItemType(5, R.layout.item_h4)
        addItemType(6, R.layout.item_s5)
        addItemType(7, R.layout.item_yh7)
        addItemType(10, R.layout.item_s4)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendListResponse) {
        //loading
        val loadingPopup = LoadingDialog(context)
        //标题
        holder.setText(R.id.tv_title, item.categoryName)
        //跳转具体列表
        holder.getView<View>(R.id.ll_more).setSingleClickListener {
            //参数 话题id+话题名称
            navigateTo("/video/AllScreenItemActivity") { b ->
                b.putString("topicId", item.categoryId)
                b.putString("title", item.categoryName)
                // The order of checks matters: style 0 is tested before the "<= 3" case, so 0
                // gives 1 rather than 0. Worked values: style 0 -> 1, 10 -> 2, 1..3 (and any
                // negative) -> 0, anything else such as 5 -> 1.
                b.putInt(
                    "type", when {
                        item.style == 0 -> 1
                        item.style == 10 -> 2
                        item.style <= 3 -> 0
                        else -> 1
                    }
                )
                // videoType is only added for a non-empty topic, so the target receives no
                // videoType when mediaList is empty.
                if (item.mediaList.size > 0)
                    b.putInt("videoType", item.mediaList[0].mediaType)
            }
        }
        //列表
        when (holder.itemViewType) {
            0 -> {
                // Each branch repeats this setup: the inner list does not scroll on its own inside
                // the outer list, and a large view cache keeps its children built.
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)
                    val adapter = TypeH5TopicAdapter()
                    // Inside this branch itemViewType is 0, so the condition is false and the full
                    // mediaList is always shown.
                    if (item.mediaList.size >= 4 && holder.itemViewType != 0)
                        adapter.setList(item.mediaList.subList(0, 4))
                    else
                        adapter.setList(item.mediaList)
                    this.adapter = adapter
                    layoutManager = GridLayoutManager(context, 2)
                }
            }
            1 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)
                    val adapter = TypeS4TopicAdapter()
                    // subList(0, 4) keeps indices 0-3, so a clicked position still equals its
                    // index in item.mediaList, which onBigItemClick relies on.
                    if (item.mediaList.size >= 4)
                        adapter.setList(item.mediaList.subList(0, 4))
                    else
                        adapter.setList(item.mediaList)
                    this.adapter = adapter
                    layoutManager = GridLayoutManager(context, 2)
                    // A new adapter and listener replace the previous ones on each bind, so a
                    // recycled row never keeps the old topic's handler.
                    adapter.setOnItemClickListener { _, _, position -> onBigItemClick(item, adapter, this, position) }
                }
            }
            2 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)

                    val adapter = TypeS5TopicAdapter()
                    // Caps the horizontal strip at five items; 3 items stay 3, 8 items become
                    // indices 0-4.
                    if (item.mediaList.size >= 5)
                        adapter.setList(item.mediaList.subList(0, 5))
                    else
                        adapter.setList(item.mediaList)
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    adapter.setOnItemClickListener { _, _, position ->
                        onS5ItemClick(item, adapter, this, position)
                    }
                }
            }
            3 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)
                    val adapter = TypeS4TopicAdapter()
                    // Type 3 shows the whole list in three columns with no cap.
                    adapter.setList(item.mediaList)
                    this.adapter = adapter
                    layoutManager = GridLayoutManager(context, 3)

                    adapter.setOnItemClickListener { _, _, position -> onBigItemClick(item, adapter, this, position) }
                }
            }
            10 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)

                    // Only the first media item is shown, so the only clickable position is 0,
                    // matching mediaList[0]; an empty list leaves the adapter unfilled.
                    val adapter = TypeBigTopicAdapter(null)
                    if (item.mediaList.size > 0) adapter.setList(mutableListOf(item.mediaList[0]))
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context)

                    adapter.setOnItemClickListener { _, _, position -> onBigItemClick(item, adapter, this, position) }
                }
            }
            4 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)

                    val adapter = TypeH5TopicAdapter()
                    // Here itemViewType is 4, so this reduces to a size check: 6 items are cut to
                    // indices 0-3, while 3 items stay whole.
                    val list = if (item.mediaList.size >= 4 && holder.itemViewType != 0) {
                        item.mediaList.subList(0, 4)
                    } else {
                        item.mediaList
                    }
                    adapter.setList(list)
                    this.adapter = adapter
                    layoutManager = GridLayoutManager(context, 2)
                }
            }
            5 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)

                    val adapter = TypeH5TopicAdapter()
                    this.adapter = adapter
                    layoutManager = GridLayoutManager(context, 2)


                    // Item 0 is drawn as the header image below, so the grid starts at index 1.
                    // Worked values: 7 items -> indices 1-4; 3 items -> indices 1-2; 1 item ->
                    // grid hidden.
                    if (item.mediaList.size > 1) {
                        if (item.mediaList.size >= 5)
                            adapter.setList(item.mediaList.subList(1, 5))
                        else
                            adapter.setList(item.mediaList.subList(1, item.mediaList.size))
                        visibility = View.VISIBLE
                    } else visibility = View.GONE

                }

                val list = item.mediaList
                if (list.size > 0) {
                    // The header always opens at index 0; for mediaType 2 it sends the whole list
                    // but, unlike the other routes, no searchKey.
                    holder.getView<View>(R.id.img).setSingleClickListener {
                        if (list[0].mediaType == 1) {
                            navigateTo("/video/VideoDetailActivity") { b ->
                                b.putString("id", list[0].mediaId)
                            }
                        } else if (list[0].mediaType == 2) {
                            navigateTo("/video/PlaySearchListActivity") { b ->
                                b.putInt("pageNum", 1)
                                b.putInt("currentPosition", 0)
                                b.putInt("type", 6)
                                b.putString("videoList", GsonUtils.toJson(list))
                            }
                        }
                    }
                    holder.getView<ImageView>(R.id.img).loadImage(
                        list[0].video?.videoCoverImg,
                        placeId = ResR.drawable.ic_empty_long_l,
                        errorId = ResR.drawable.ic_empty_long_l
                    )
                    // With no video data the duration chain yields null, which is what gets set as
                    // the text.
                    holder.setText(R.id.tv_time, list[0].video?.videoDuration?.formatVideoDuration())
                    bindItem(holder, list[0])
                    // The like icon follows the item's hasFavor flag on every bind, so recycled
                    // rows are reset.
                    holder.setImageResource(
                        R.id.img_like,
                        if (list[0].hasFavor) ResR.drawable.ic_iconliked_1 else ResR.drawable.ic_iconlike_1
                    )
                }
            }
            6 -> {
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)

                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)

                    // Type 6 shows the full list in a horizontal strip without click handling in
                    // this method.
                    val adapter = TypeH6TopicAdapter()
                    adapter.setList(item.mediaList)
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                }
            }
            7 -> {//YH7
                with(holder.getView<RecyclerView>(R.id.rv)) {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(200)
                    // The player and sound icon live in the row layout, outside the inner
                    // RecyclerView, and are shared by all items of the strip.
                    val player = holder.getView<JzvdStdTikTokVolume>(R.id.player)
                    val imgSound = holder.getView<ImageView>(R.id.imgSound)
                    val adapter = TypeYH7Adapter()
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // The player is only prepared when there is something to play; otherwise the
                    // strip is hidden and the player keeps whatever it had before.
                    if (item.mediaList.size > 0) {
                        initPlayer(player, imgSound, item.mediaList[0])
                        adapter.setList(item.mediaList)
                        visibility = View.VISIBLE
                        // Selection starts at index 0, the same item initPlayer was given; the
                        // cover click below finds the current item by each entry's check flag.
                        adapter.selectItem(0)
                        adapter.setOnItemClickListener(
                            VideoItemClickListener(
                                adapter,
                                this@VideoTopicAdapter,
                                player,
                                imgSound,
                                item,
                                holder
                            )
                        )
                    } else visibility = View.GONE

                    if (item.mediaList.size > 0) {
                        holder.getView<View>(R.id.view).setSingleClickListener {
                            // Collects the checked items but only the first is used, so if several
                            // are checked the earliest wins.
                            val list = mutableListOf<ShortVideoItem>()
                            adapter.data.forEach {
                                if (it.check)
                                    list.add(it)
                            }
                            if (list.isNotEmpty()) {
                                if (list[0].mediaType == 1) {
                                    navigateTo("/video/VideoDetailActivity") { b ->
                                        b.putString("id", list[0].mediaId)
                                    }
                                } else if (list[0].mediaType == 2) {
                                    navigateTo("/video/PlaySearchListActivity") { b ->
                                        b.putInt("pageNum", 1)
                                        b.putString("searchKey", item.categoryName)
                                        // The start index is the first checked position, e.g.
                                        // check flags [false, true, false] give 1; the fallback 0
                                        // applies only if none is checked.
                                        b.putInt(
                                            "currentPosition",
                                            adapter.data.indices.firstOrNull { i -> adapter.data[i].check } ?: 0
                                        )
                                        b.putInt("type", 6)
                                        b.putString("videoList", GsonUtils.toJson(adapter.data))
                                    }
                                }
                            }
                        }
                        // Duration, item binding and like icon come from mediaList[0] at bind
                        // time, not from whichever item is selected later.
                        holder.setText(R.id.tv_time, item.mediaList[0].video?.videoDuration?.formatVideoDuration())
                        bindItem(holder, item.mediaList[0])
                        holder.setImageResource(
                            R.id.img_like,
                            if (item.mediaList[0].hasFavor) ResR.drawable.ic_iconliked_1 else ResR.drawable.ic_iconlike_1
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * position indexes item.mediaList directly, so callers must pass positions from lists that
         * start at index 0 of mediaList; isNotEmpty does not check that position is in range.
         */
        @JvmStatic
        fun onBigItemClick(item: RecommendListResponse, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            with(item.mediaList) {
                if (isNotEmpty()) {
                    // A mediaType other than 1 or 2 makes the click do nothing.
                    if (get(position).mediaType == 1) {
                        navigateTo("/video/VideoDetailActivity") { b ->
                            b.putString("id", this@with[position].mediaId)
                        }
                    } else if (get(position).mediaType == 2) {
                        navigateTo("/video/PlaySearchListActivity") { b ->
                            b.putInt("pageNum", 1)
                            b.putString("searchKey", item.categoryName)
                            b.putInt("currentPosition", position)
                            b.putInt("type", 6)
                            // The full mediaList is serialized even when the row shows fewer
                            // items, so the player can page past the visible ones from
                            // currentPosition.
                            b.putString("videoList", GsonUtils.toJson(this@with))
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same routing as onBigItemClick, for the horizontal five-item strip whose
     * positions also start at index 0.
     */
    private fun onS5ItemClick(item: RecommendListResponse, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(item.mediaList) {
            if (isNotEmpty()) {
                if (get(position).mediaType == 1) {
                    navigateTo("/video/VideoDetailActivity") { b ->
                        b.putString("id", this@with[position].mediaId)
                    }
                } else if (get(position).mediaType == 2) {
                    navigateTo("/video/PlaySearchListActivity") { b ->
                        b.putInt("pageNum", 1)
                        b.putString("searchKey", item.categoryName)
                        b.putInt("currentPosition", position)
                        b.putInt("type", 6)
                        b.putString("videoList", GsonUtils.toJson(this@with))
                    }
                }
            }
        }
    }

    /**
     * Prepares the inline player for one item: wires the sound toggle, syncs the icon with the
     * current volume state, loads the looping source from the start, and shows the cover as a
     * centre-cropped poster.
     */
    fun initPlayer(player: JzvdStdTikTokVolume, imgSound: ImageView, item: ShortVideoItem) {
        imgSound.setSingleClickListener {
            player.volumeClick()
            // The icon is read after volumeClick, so it shows the state the click just switched
            // to.
            imgSound.setImageResource(
                if (player.isVolumeOpen) {
                    ResR.drawable.ic_icon_volume
                } else {
                    ResR.drawable.ic_icon_volumemute
                }
            )
        }

        // Sets the icon at bind time too, so a recycled row shows the player's current volume
        // state before any click.
        imgSound.setImageResource(
            if (player.isVolumeOpen) {
                ResR.drawable.ic_icon_volume
            } else {
                ResR.drawable.ic_icon_volumemute
            }
        )
        item.video?.let { DebugLog.log(it.videoUrl) }
        player.posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // When the item has no video, a null URL is handed to the data source.
        player.setUp(
            JZDataSource(item.video?.videoUrl, "").also {
                it.looping = true
                it.currentUrlIndex = 0
            }, 0, JZMediaExo::class.java
        )
        player.posterImageView.loadImage(
            item.video?.videoCoverImg,
            placeId = ResR.drawable.ic_empty_long_l,
            errorId = ResR.drawable.ic_empty_long_l
        )
    }

}
