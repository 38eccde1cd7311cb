/*
 * Shows a bottom popup that lists local media for sending, with an add tile at position 0 followed
 * by the items loaded in getData. onCreate binds the views, builds the adapter and then calls
 * getData, so the adapter exists before any data arrives. Each tap goes through onItemClick, which
 * applies the selection rules, toggles the item and refreshes the count on the done label.
 * setDatas restores an earlier selection by matching paths. Pressing done collects the checked
 * entities, sorts them by their numeric order, passes them to onConfirmClickListener and dismisses
 * the popup.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welnero.lib_common.R
import com.welnero.lib_common.disableItemAnimations
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import app.image.VideoUtils
import io.reactivex.disposables.Disposable
import app.model.MediaItem
import io.reactivex.Observer
import java.util.Collections
import com.lxj.xpopup.util.XPopupUtils

class V2SendVideoDialog(context: Context?, val all: Boolean) : BottomPopupView(context), OnItemClickListener {
    lateinit var rv: RecyclerView
    lateinit var include_top_iv_back: ImageView
    lateinit var include_top_tv_title: TextView
    lateinit var include_top_tv_right: TextView
    lateinit var adapter: SendVideoDialogAdapter
    var onConfirmClickListener: OnConfirmClickListener? = null
    /**
     * The adapter receives this value once, in onCreate, so set it before the popup is first
     * created; onItemClick reads the current value on every tap.
     */
    var maxLength = 9
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_send_video
    }

    /**
     * Caps the popup at 80% of the value XPopupUtils.getAppHeight returns for this context, e.g. 2000
     * gives 1600.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .8f).toInt()
    }

    /**
     * The all flag picks the source: both data files and media files, or media files alone.
     */
    fun getData() {
        if (all) {
            var dataFiles = VideoUtils.observeDataFiles(context)
            var mediaFiles = VideoUtils.observeMediaFiles(context)
            // The media stream is handed to VideoListObserver together with this dialog; only the
            // data-file stream is subscribed here.
            dataFiles.subscribe(VideoListObserver(mediaFiles, this))
        } else {
            VideoUtils.observeMediaFiles(context)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                        val observable = t as ArrayList<MediaItem>
                        val datas = ArrayList<MediaItem>()
                        // The emitted items are copied into a new list, so the sort and reverse
                        // below never change the emitted list.
                        datas.addAll(observable)
                        if (datas.size > 1) Collections.sort(datas, SortKeyComparator<MediaItem>())
                        // The reverse runs after the sort, so items show in the opposite order to
                        // SortKeyComparator.
                        Collections.reverse(datas)
                        // a non-zero duration marks the item as a video
                        val localDatas = datas.map {
                            SendVideoDialogEntity(
                                duration = it.durationMs,
                                path = it.url,
                                fileName = it.label,
                                isVideo = it.durationMs != 0L
                            )
                        }
                        // addData appends, so the add tile that onCreate inserted stays at
                        // position 0.
                        adapter.addData(localDatas)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Only one video may be checked at a time, and a video never mixes with images. Once maxLength
     * items are checked, every click on an unchecked item returns before the toggle.
     */
    override fun onItemClick(adapters: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        // Type 1 marks the add tile, which opens the add action and is never toggled.
        if (data[position].type == 1) {
            onConfirmClickListener?.onAddClick()
            return
        }
        val isVideo = data[position].isVideo
        val selectData = ArrayList<SendVideoDialogEntity>()
        data.forEach { entity -> if (entity.check) selectData.add(entity) }
        val videoData = ArrayList<SendVideoDialogEntity>()
        selectData.forEach { entity -> if (entity.isVideo) videoData.add(entity) }
        // Videos are matched by path, so the one checked video can still be clicked to uncheck it.
        if (videoData.isNotEmpty() && videoData[0].path != data[position].path) {
            //之前选中的是视频
            return
        }
        val imgData = ArrayList<SendVideoDialogEntity>()
        selectData.forEach { entity -> if (!entity.isVideo) imgData.add(entity) }
        if (imgData.isNotEmpty() && isVideo) {
            //选中的是视频
            return
        }
        // The limit is tested with ==, so clicking an already checked item at the limit still
        // unchecks it.
        if (selectData.size == maxLength && !data[position].check) {
            return
        }
        adapter.toggleSelect(position)
        // The count is taken again over the whole list after the toggle, for example three checked
        // items give the done text followed by "(3)".
        var selectCount = 0
        data.forEach { if (it.check) selectCount++ }
        if (selectCount == 0) {
            include_top_tv_right.text = context.resources.getString(com.welnero.lib_resource.R.string.string_done)
        } else {
            include_top_tv_right.text =
                context.resources.getString(com.welnero.lib_resource.R.string.string_done) + "(" + selectCount + ")"
        }
    }

    fun setDatas(data: ArrayList<SendVideoDialogEntity>) {
        val items = adapter.data
        for (entity in items) {
            entity.check = false
            entity.order = "0"
        }

        val videoPaths = items.map { it.path }

        for (entity in data) {
            if (!videoPaths.contains(entity.path)) {
                // Insertion at index 1 keeps the add tile first; videoPaths is built before this
                // loop, so an existing path is never added twice.
                items.add(1, SendVideoDialogEntity(entity.order, true, path = entity.path))
            }
        }

        // The match is by path, and each match copies the order from the incoming entity.
        for (entity in items) {
            for (img in data) {
                if (entity.path == img.path) {
                    entity.check = true
                    entity.order = img.order
                }
            }
        }
        // This label counts the incoming list, not the checked items in the adapter.
        if (data.size == 0) {
            include_top_tv_right.text = context.resources.getString(com.welnero.lib_resource.R.string.string_done)
        } else {
            include_top_tv_right.text =
                context.resources.getString(com.welnero.lib_resource.R.string.string_done) + "(" + data.size + ")"
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears every check and order (e.g. after a photo was taken); nothing to do before the first show.
     */
    fun resetSelection() {
        // The adapter is only created in onCreate, so this call does nothing until the popup has
        // been shown once.
        if (::adapter.isInitialized) setDatas(arrayListOf())
    }

    override fun onCreate() {
        rv = findViewById(R.id.rv)
        include_top_tv_right = findViewById(R.id.include_top_tv_right)
        include_top_iv_back = findViewById(R.id.include_top_iv_back)
        include_top_tv_title = findViewById(R.id.include_top_tv_title)

        include_top_iv_back.setSingleClickListener {
            dismiss()
        }

        include_top_tv_title.text = context.resources.getString(com.welnero.lib_resource.R.string.string_photo)

        include_top_tv_right.text = context.resources.getString(com.welnero.lib_resource.R.string.string_done)
        //点击完成
        include_top_tv_right.setSingleClickListener {
            val currentData = ArrayList<SendVideoDialogEntity>()
            val adapterData = adapter.data
            adapterData.forEach { entity -> if (entity.check) currentData.add((entity)) }
            // Sorting is ascending by order parsed as an Int, so every checked order must be a
            // numeric string or toInt throws; for example orders "2" and "1" come out as 1 then 2.
            Collections.sort(currentData) { o1, o2 -> o1.order.toInt() - o2.order.toInt() }
            onConfirmClickListener?.onConfirm(currentData)
            dismiss()
        }

        // The adapter must exist before getData runs, because its observers add their results
        // straight into it.
        adapter = SendVideoDialogAdapter(maxLength)
        rv.adapter = adapter
        rv.disableItemAnimations()
        adapter.setOnItemClickListener(this)
        adapter.addData(SendVideoDialogEntity(type = 1))

        getData()
    }

    interface OnConfirmClickListener {
        fun onConfirm(map: ArrayList<SendVideoDialogEntity>)
        fun onAddClick()
    }
}
