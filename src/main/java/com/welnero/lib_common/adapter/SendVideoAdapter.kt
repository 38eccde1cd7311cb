/*
 * Holds a grid of picked photos and videos for sending. Items with type 0 are picked media, and at
 * most one item with another type is the add cell. addMoreButton and insertItem keep that cell
 * present until maxCount items are picked, and the delete button restores it. Removal is delegated
 * to onRemoveListener. When canSelect is false, the delete button shows a tip dialog instead. The
 * ninth cell can show a "+N" overlay for hidden items.
 */
package com.welnero.lib_common.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.R
import com.welnero.lib_common.dialog.TipsDialog
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import format.DurationFormatter

class SendVideoAdapter(
    val canSelect: Boolean = true,
    val maxCount: Int = 9,
    val showMoreCount: Boolean = false
) :
    BaseQuickAdapter<SendVideoEntity, BaseViewHolder>(R.layout.item_send_video) {
    interface OnRemoveListener {
        fun onRemove(position: Int)
    }

    /**
     * Receives the adapter position of the item whose delete button was tapped; convert itself
     * never removes it.
     */
    var onRemoveListener: OnRemoveListener? = null

    /** Bottom area of the picker shown; spanCount columns of the grid it is attached to. */
    var showBottom: Boolean = true
    var spanCount: Int = 3

    /**
     * Passes only canSelect and maxCount on, so showMoreCount stays false with this constructor.
     */
    constructor(canSelect: Boolean, maxCount: Int, showBottom: Boolean, spanCount: Int) : this(canSelect, maxCount) {
        this.showBottom = showBottom
        this.spanCount = spanCount
    }

    /**
     * The span count is applied only when a GridLayoutManager is already set at attach time;
     * otherwise the cast yields null and nothing changes.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = spanCount
    }

    /** Appends the add cell unless the list already has one. */
    fun addMoreButton(entity: SendVideoEntity) {
        // data.none returns true on an empty list, so an empty picker gets its add cell.
        if (data.none { it.type != 0 }) addData(entity)
    }

    fun removeItem(position: Int) = removeAt(position)

    /** Inserts a picked item; a full list (maxCount picked) loses its add cell. */
    fun insertItem(index: Int, entity: SendVideoEntity) {
        addData(index, entity)
        // Example: with maxCount 9 and eight picked plus the add cell, inserting a ninth makes the
        // count 9, so the first non-zero-type item is removed.
        if (data.count { it.type == 0 } >= maxCount) data.indexOfFirst { it.type != 0 }.takeIf { it >= 0 }?.let { removeAt(it) }
    }

    override fun convert(holder: BaseViewHolder, item: SendVideoEntity) {
        // The same layout serves both kinds, so visibility is switched by type on every bind.
        holder.setVisible(R.id.imgDelete, item.type == 0)
        holder.setVisible(R.id.rlContent, item.type == 0)
        holder.setVisible(R.id.ivAdd, item.type != 0)
        holder.setVisible(R.id.imgPlay, item.isVideo)
        holder.setVisible(R.id.tvTime, item.isVideo)
        // Reset on every bind so a recycled holder does not keep a "+N" overlay; the check at the
        // end may show it again.
        holder.setGone(R.id.tvMoreNum, true)
        // With an empty path, no image is loaded into either ImageView.
        if (!TextUtils.isEmpty(item.path)) {
            holder.getView<ImageView>(R.id.ivContent).loadImage(
                item.path, placeId = 0, round = context.resources.getDimensionPixelOffset(
                    com.welnero.lib_resource.R.dimen.dp_8
                )
            )
            holder.getView<ImageView>(R.id.ivContent2).loadImage(
                item.path, placeId = 0, round = context.resources.getDimensionPixelOffset(
                    com.welnero.lib_resource.R.dimen.dp_8
                )
            )
        }
        // time is integer-divided by 1000 first, e.g. 65400 becomes 65.
        holder.setText(R.id.tvTime, DurationFormatter.format((item.time / 1000).toInt()))
        holder.getView<View>(R.id.imgDelete).setSingleClickListener {
            // Read at click time, so the position is current even after earlier inserts or
            // removals.
            val pos = holder.absoluteAdapterPosition
            if (canSelect) {
                //可以选择
                val count = data.filter { it.type == 0 }.size
                // A full list has no add cell (insertItem removed it), so one is appended before
                // the listener removes an item. Appending at the end leaves pos valid.
                if (count == maxCount) {
                    addData(SendVideoEntity("", type = 1))
                }
                onRemoveListener?.onRemove(pos)
            } else {
                // The dialog is shown first, and its title is set afterwards from
                // string_private_album_tips.
                TipsDialog(context).apply {
                    this.show()
                    setTitle(this@SendVideoAdapter.context.getString(com.welnero.lib_resource.R.string.string_private_album_tips))
                }
            }
        }
        // Example: with showMoreCount on, the picked item at position 8 whose moreNum is 5 shows
        // "+5" and hides its delete button.
        if (data.size > 1&&holder.absoluteAdapterPosition == 8 && item.type == 0 && (item.moreNum) > 0&&showMoreCount) {
            holder.setGone(R.id.tvMoreNum,false)
            holder.setGone(R.id.imgDelete,true)
            holder.setText(R.id.tvMoreNum, "+${item.moreNum}")
        }

    }
}
