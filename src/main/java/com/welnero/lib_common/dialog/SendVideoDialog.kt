/*
 * A media picker dialog. initView sizes the window, puts an add tile first in the adapter and
 * subscribes to the media files from VideoUtils. onItemClick sends add-tile taps to the listener
 * and otherwise toggles items under one rule: the selection is either a single video or images
 * only. The done button gathers the checked items, sorts them by order and passes them to the
 * listener before closing.
 */
package com.welnero.lib_common.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog
import com.welnero.lib_common.disableItemAnimations
import com.welnero.lib_common.setSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.image.VideoUtils
import java.util.Collections

/**
 * 筛选拍照或者视频的对话框
 */
class SendVideoDialog protected constructor() : BaseDialog(null, 0), OnItemClickListener {
    /** toolbar左侧 */
    lateinit var ivBack: ImageView
    /** 标题 */
    lateinit var  tvTitle: TextView
    /** 完成 */
    lateinit var  tvRight: TextView

    /** RecyclerView */
    lateinit var  rv: RecyclerView
    /** 回调接口 */
    var confirmListener: OnVideosConfirmListener? = null

    /** Adapter */
    lateinit var  adapter: SendVideoDialogAdapter

    override fun getLayoutId(): Int = R.layout.dialog_send_video

    override fun initView() {
        rv = findViewById(R.id.rv)
        tvRight = findViewById(R.id.include_top_tv_right)
        ivBack = findViewById(R.id.include_top_iv_back)
        tvTitle = findViewById(R.id.include_top_tv_title)

        initParams()
        if (layoutParams == null) {
            layoutParams = window!!.attributes
        }
        // This uses the same sizing as the labels dialog: screen height minus 128dp.
        layoutParams.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(128f)
        window!!.attributes = layoutParams
        initWindow()
        setCanceledOnTouchOutside(true)

        ivBack.setSingleClickListener { dismiss() }
        tvTitle.text = context.getString(com.welnero.lib_resource.R.string.string_photo)
        tvRight.text = context.getString(com.welnero.lib_resource.R.string.string_done)

        // Done collects every checked entity, and there may be none, so the listener can receive
        // an empty list.
        tvRight.setSingleClickListener {
            val list = ArrayList<SendVideoDialogEntity>()
            for (entity in adapter.data) {
                if (entity.check) list.add(entity)
            }
            // Items are sorted ascending by order; for example, checked items with orders 3 and 1
            // are delivered as 1 then 3.
            Collections.sort(list) { p0, p1 -> p0.order.toInt() - p1.order.toInt() }

            confirmListener?.onVideosConfirm(list)
            dismiss()
        }

        // The add tile (type 1) is inserted first, so it stays at position 0 ahead of loaded
        // media. Up to nine items can be checked, as in the other pickers.
        adapter = SendVideoDialogAdapter(9)
        rv.adapter = adapter
        rv.disableItemAnimations()
        adapter.setOnItemClickListener(this)
        adapter.addData(SendVideoDialogEntity(type = 1))
        //读取视频
        VideoUtils.observeMediaFiles(context).subscribe(SendVideoObserver(this))
    }

    fun setOnConfirmClickListener(listener: OnVideosConfirmListener?) {
        confirmListener = listener
    }

    override fun show() {
        super.show()
    }

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The add tile is never toggled; a tap on it only reports onAddClick to the listener.
        if (adapter.data[position].type == 1) { confirmListener?.onAddClick() }
        else {
            //判断视频
            val selectVideo = adapter.data[position].isVideo
            val list = ArrayList<SendVideoDialogEntity>()
            for (entity in adapter.data) {
                if (entity.check) list.add(entity)
            }

            val video = list.filter { it.isVideo }
            // While a video is checked, only that same video (matched by path) can be tapped,
            // which unchecks it; every other tap is ignored.
            if (video.isNotEmpty() && video[0].path != adapter.data[position].path) return

            //判断图片
            val image = list.filter { !it.isVideo }
            // While any image is checked, taps on videos are ignored, so images and a video are
            // never checked together.
            if (image.isNotEmpty() && selectVideo) return

            // toggleSelect is reached only after both rules pass; for example, with nothing
            // checked, tapping a video checks it.
            adapter.toggleSelect(position)

            val count = adapter.data.count { it.check }
            // At zero the button shows the done text alone; otherwise it adds the count, so three
            // checked items give the done text followed by (3).
            if (count == 0) tvRight.text = context.getString(com.welnero.lib_resource.R.string.string_done)
            else tvRight.text = "${context.getString(com.welnero.lib_resource.R.string.string_done)}($count)"
        }
    }

    interface OnVideosConfirmListener {
        fun onVideosConfirm(videos: ArrayList<SendVideoDialogEntity>) //回调具体数据
        fun onAddClick() //回调添加按钮点击事件
    }
}
