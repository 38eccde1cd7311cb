/*
 * Bottom-sheet picker that shows device media in a three-column grid. An add tile (type 1) is kept
 * at position 0, and the user can check up to maxLength images or exactly one video. onCreate
 * binds the views, builds the adapter with maxLength as its maxCount, seeds the add tile and calls
 * getData, which loads media and replaces the list. Clicks go through onItemClick, which enforces
 * the selection rules and renumbers the order of checked items, while setDatas restores an earlier
 * selection. Confirm hands the checked items, sorted by order, to onConfirmClickListener and
 * dismisses.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.VideoUtils
import app.model.MediaItem
import format.DurationFormatter
import com.welnero.lib_common.R
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_common.disableItemAnimations
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Collections

class ChoosePicDialog(context: Context, val all: Boolean = true) :
    BottomPopupView(context), OnItemClickListener {
    /**
     * Callbacks for the host: onConfirm receives the checked items in ascending order, and
     * onAddClick fires when the add tile is tapped.
     */
    interface OnConfirmListener {
        fun onConfirm(datas: ArrayList<SendVideoDialogEntity>)
        fun onAddClick()
    }

    lateinit var tv_confirm: TextView
    lateinit var rv: RecyclerView
    lateinit var adapter: SendVideoDialogAdapter
    var onConfirmClickListener: OnConfirmListener? = null
    /**
     * Read once in onCreate to size the adapter, so changing it later affects only the limit check
     * in onItemClick, not adapter.maxCount.
     */
    var maxLength = 9
    override fun getImplLayoutId() = R.layout.dialog_choose_pic
    override fun getMaxHeight(): Int {
        // Caps the sheet at 80% of the window height, truncated; for a 2000 px window that is 1600
        // px.
        return (XPopupUtils.getWindowHeight(context) * .8f).toInt()
    }

    fun getData() {
        // When all is true, each data-file list is paired with the media-file stream by
        // VideoListObserver, which hands both to ChoosePicObserver for this dialog; otherwise only
        // media files are listed, handled inline below.
        if (all) VideoUtils.observeDataFiles(context).subscribe(
            VideoListObserver(
                VideoUtils.observeMediaFiles(context),
                this
            )
        )
        else VideoUtils.observeMediaFiles(context).subscribe(object : Observer<Any> {

            override fun onNext(o: Any) {
                @Suppress("UNCHECKED_CAST")
                o as ArrayList<MediaItem>
                val data = ArrayList<MediaItem>()
                // The emitted elements are copied into a new list, so the sort and reverse below
                // do not reorder the emitted list.
                data.addAll(o)
                if (data.size > 1) {
                    data.sortWith(ValueComparator<MediaItem>())
                }
                // Reversing after the sort yields the reverse of ValueComparator's order; a single
                // item is left unsorted.
                data.reverse()
                // Any nonzero durationMs marks the item as a video, so items with zero duration
                // count as images.
                val datas = data.mapTo(java.util.ArrayList(data.size)) { item ->
                    SendVideoDialogEntity(
                        duration = item.durationMs,
                        path = item.url,
                        fileName = item.label,
                        isVideo = item.durationMs != 0L
                    )
                }

                // setList replaces the whole list, including the add tile seeded in onCreate, so
                // the tile is prepended again here to keep it at position 0.
                datas.add(0, SendVideoDialogEntity(type = 1))
                adapter.setList(datas)
            }

            override fun onSubscribe(d: Disposable) {
                // ignore
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
                // ignore
            }
        })
    }


    /**
     * Tapping the add tile only forwards to onAddClick. Otherwise the click is ignored when a
     * different video is already checked, when a video is tapped while images are checked, or when
     * maxLength items are checked and this one is not, so a checked video can only be unchecked.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapterItems = this.adapter.data
        if (adapterItems[position].type == 1) {
            onConfirmClickListener?.onAddClick()
            return
        }
        val isClickVideo = adapterItems[position].isVideo
        //已选中的项目
        val selectVideoItems =
            adapterItems.filterTo(java.util.ArrayList()) { it.check }
        val curList = selectVideoItems.filterTo(java.util.ArrayList()) {
            it.isVideo
        }
        if (curList.isNotEmpty() && curList[0].path != adapterItems[position].path) {
            return
        }
        val imgList = selectVideoItems.filterTo(java.util.ArrayList()) {
            !it.isVideo
        }

        //已选图片时不能再选视频

        if (imgList.isNotEmpty() && isClickVideo) {
            return
        }
        //最多选定最大的数量
        if (selectVideoItems.size == maxLength && !adapterItems[position].check) {
            return
        }
        //本来是没有选定的，变成选定，则加到后面去
        this.adapter.data[position].check = !this.adapter.data[position].check
        val selectItems = this.adapter.data.filterTo(arrayListOf()) { it.check }
        if (selectItems.size <= this.adapter.maxCount) {
            this.adapter.data[position].order =
                if (this.adapter.data[position].check) selectItems.size.toString() else "0"
            selectItems.sortWith(SortComparator.ORDER)
            for (i in selectItems.indices) {
                for (item in this.adapter.data) {
                    if (selectItems[i].path == item.path) item.order = (i + 1).toString()
                }
            }
            // Every row is rebound because unchecking one item can renumber all the others.
            for (i in this.adapter.data.indices) this.adapter.notifyItemChanged(i)
        } else {
            // Above the adapter's maxCount the toggle is undone and the orders are left as they
            // were.
            this.adapter.data[position].check = false
        }

        for (item in adapterItems) {
            item.check
        }
    }

    /**
     * Restores a selection and needs onCreate to have run. All checks and orders are cleared, and
     * each entry whose path is not yet listed is inserted as a checked item at index 1, just after
     * the add tile. Every listed item with a matching path then takes check and order from the
     * entry. Example: list [add, X, Y] with data [Z(1), X(2)] gives [add, Z, X, Y], with Z=1 and
     * X=2.
     */
    fun setDatas(data: ArrayList<SendVideoDialogEntity>) {
        for (index in adapter.data) {
            index.check = false
            index.order = "0"
        }
        // Paths are captured before any insertion, so entries are compared only against items that
        // were already listed.
        val oldPath = this.adapter.data.mapTo(arrayListOf()) { it.path }
        for (index in data) {
            if (!oldPath.contains(index.path)) {
                this.adapter.data.add(
                    1, SendVideoDialogEntity(
                        order = index.order, check = true, path = index.path
                    )
                )
            }
        }
        for (index in this.adapter.data) {
            for (idx in data) {
                if (index.path == idx.path) {
                    index.check = true
                    index.order = idx.order
                }
            }
        }
        if (data.size == 0) tv_confirm.text = "Sure"
        else tv_confirm.text = "Sure"
        this.adapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        tv_confirm = findViewById(R.id.tv_confirm)
        rv = findViewById(R.id.rv)
        adapter = SendVideoDialogAdapter(maxLength)
        val space = resources.getDimension(com.welnero.lib_resource.R.dimen.dp_8)
        rv.addItemDecoration(
            GridSpaceItemDecoration(
                3, space, space
            )
        )
        rv.adapter = adapter
        rv.disableItemAnimations()
        adapter.setOnItemClickListener(this)
        adapter.addData(SendVideoDialogEntity(type = 1))
        getData()
        tv_confirm.setSingleClickListener {
            val choose = ArrayList<SendVideoDialogEntity>()
            adapter.data.forEach { if (it.check) choose.add(it) }
            // Orders are numeric strings set in onItemClick or setDatas, sorted ascending; a
            // non-numeric order would make toInt throw.
            Collections.sort(choose) { o1, o2 -> o1.order.toInt() - o2.order.toInt() }
            onConfirmClickListener?.onConfirm(choose)
            dismiss()
        }
    }

    /**
     * Grid adapter; maxCount is the selection cap that onItemClick checks against.
     */
    class SendVideoDialogAdapter(val maxCount: Int) :
        BaseQuickAdapter<SendVideoDialogEntity, BaseViewHolder>(R.layout.item_album_v2) {

        override fun convert(helper: BaseViewHolder, item: SendVideoDialogEntity) {
            // The number text is always cleared, so the selection shows only through the badge
            // background.
            helper.setText(R.id.tvNum, "")
            helper.setVisible(R.id.ll_add, item.type == 1)
            helper.setBackgroundResource(
                R.id.tvNum, if (item.check) {
                    com.welnero.lib_resource.R.drawable.ic_icon_select_picture
                } else {
                    com.welnero.lib_resource.R.drawable.oval_white_stroke_normal
                }
            )
            helper.getView<ImageView>(R.id.iv).loadImage(item.path)
            helper.setVisible(R.id.imgPlay, item.isVideo)
            with(R.id.tvTime) {
                helper.setVisible(this, item.isVideo)
                // Duration is in milliseconds and is truncated to whole seconds before formatting;
                // for example, 65900 ms becomes 65.
                helper.setText(this, DurationFormatter.format((item.duration / 1000).toInt()))
            }
        }
    }
}
