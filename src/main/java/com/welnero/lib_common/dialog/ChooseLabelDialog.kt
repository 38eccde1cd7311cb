/*
 * Bottom popup that shows labels as tappable chips in a FlowLayout, lets the user toggle them and
 * reports the chosen list on confirm. setLabelData builds the chips and needs onCreate to have
 * found the flow view first; setSelectData then highlights preselected labels, so calling it
 * before setLabelData highlights nothing. Each chip keeps its LabelResponse in the view tag.
 * selectList is shared by the chip click handlers and the confirm button, which rejects more than
 * three.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 标签选择控件
 */
class ChooseLabelDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_label
    }

    companion object {
        const val NO_SELECTION = 0
    }

    lateinit var flow: FlowLayout
    lateinit var tv_confirm: TextView
    lateinit var tv_title: TextView

    var onConfirmClickListener: OnConfirmClickListener? = null
    var allData: ArrayList<LabelResponse> = arrayListOf()//所有标签
    /**
     * Toggling does not cap the size; only the confirm button enforces the limit of three.
     */
    val selectList = arrayListOf<LabelResponse>()//最多3个标签

    /**
     * Caps height at 541/812 of the app height, e.g. an app height of 1624 px gives 1082 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 541f / 812f).toInt()
    }

    /**
     * 设置数据源
     */
    fun setLabelData(data: ArrayList<LabelResponse>) {
        // Copies the items, so later changes to the caller's list do not reach allData.
        this.allData.clear()
        this.allData.addAll(data)

        flow.setChildren(data.mapTo(ArrayList<View>()) { response ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_choose_tag, null)
            // The tag carries the label so the click handler and setSelectData can recover it from
            // the chip.
            view.tag = response
            val tv = view.findViewById<TextView>(R.id.tv)
            tv.text = "#${response.tagName}"

            val lp = tv.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_12)
            lp.setMarginEnd(context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_12))

            tv.layoutParams = lp

            tv.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_16_g2)
            tv.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.black))
            tv.setOnClickListener {
                val tag = view.getTag() as LabelResponse
                // Toggles by membership using LabelResponse equality, whereas setSelectData
                // matches by tagName, so a preselected item counts as selected here only if it is
                // equal to the chip's own object.
                selectList.contains(tag).apply {
                    if (this) {
                        selectList.remove(tag)
                        tv.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_16_g2)
                        tv.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.black))
                    } else {
                        selectList.add(tag)
                        tv.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_accent)
                        tv.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.white))
                    }
                }
            }
            view
        })
    }

    /**
     * 设置选择数据
     */
    fun setSelectData(data: ArrayList<LabelResponse>) {
        selectList.clear()
        this.selectList.addAll(data)
        // An empty list sets the title to 0/3 and restyles no chip; a non-empty list leaves the
        // title as it was and does not clear chips highlighted earlier.
        if (data.size == 0) {
            tv_title.text = "Select Tags (0/3)"
            return
        }
        // The cast needs every child to carry a LabelResponse tag, as setLabelData sets; all chips
        // whose tagName equals a selected one are highlighted.
        flow.children.forEach { parent ->
            data.forEach { child ->
                if (child.tagName == (parent.getTag() as LabelResponse).tagName) {
                    val tv = parent.findViewById<TextView>(R.id.tv)
                    tv.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_accent)
                    tv.setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.white))
                }
            }
        }
    }

    override fun onCreate() {
        flow = findViewById(R.id.flow)
        tv_title = findViewById(R.id.tv_title)
        tv_confirm = findViewById(R.id.tv_confirm)

        tv_confirm.setSingleClickListener {
            // Exactly three passes; four or more shows a toast and keeps the popup open.
            if (selectList.size > 3) {
                ToastUtils.showShort(context.getString(com.welnero.lib_resource.R.string.string_num_more))
                return@setSingleClickListener
            }
            // Passes selectList itself rather than a copy.
            onConfirmClickListener?.onConfirm2(selectList)
            dismiss()
        }
    }

    interface OnConfirmClickListener {
        fun onConfirm2(selected: ArrayList<LabelResponse>)
    }
}
