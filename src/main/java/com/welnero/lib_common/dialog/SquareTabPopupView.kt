/*
 * Shows a tab picker as a part-shadow popup. The tabs are children of a FlowLayout, and setSelect
 * paints one of them in the accent style. The button finds which tabs are accent-coloured, closes
 * the popup and reports their tags along with currentIndex.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.widget.TextView
import com.welnero.lib_common.R
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.impl.PartShadowPopupView

class SquareTabPopupView(context: Context) : PartShadowPopupView(context) {

    var screen = ""
    var flow: FlowLayout? = null
    var btn: TextView? = null

    /**
     * This class never changes it and passes it to onCheck as it is, so it stays -1 unless a
     * caller sets it.
     */
    var currentIndex = -1
    var onCheckListener: OnCheckListener? = null

    /**
     * Every close, including the one from the button, calls the listener's dismiss. On a button
     * press this happens before onCheck.
     */
    override fun dismiss() {
        super.dismiss()
        onCheckListener?.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_square_tab
    }

    /**
     * Does nothing until onCreate has set flow, and index must be a valid child position. It
     * resets all tabs to white before marking the one at index.
     */
    fun setSelect(index: Int) {
        flow?.let {
            for (i in it.children.indices) {
                it.children[i].findViewById<TextView>(R.id.tv)
                    .setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_13_white_50_stroke_1)
                it.children[i].findViewById<TextView>(R.id.tv)
                    .setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.white))
            }
            it.children[index].findViewById<TextView>(R.id.tv)
                .setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_13_accent_stroke_1)
            it.children[index].findViewById<TextView>(R.id.tv)
                .setTextColor(context.resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
        }
    }

    override fun onCreate() {
        flow = findViewById(R.id.flow)
        btn = findViewById(R.id.btn)
        btn?.setSingleClickListener {
            // tags of the tabs currently shown in the accent colour
            val content = flow?.children?.filter {
                // Tabs count as selected only by their text colour, and each matching child's tag
                // must be a String.
                it.findViewById<TextView>(R.id.tv).currentTextColor == context.resources.getColor(
                    com.welnero.lib_resource.R.color.colorAccent
                )
            }?.map {
                it.tag as String
            }
            dismiss()
            onCheckListener?.onCheck(currentIndex, content as ArrayList<String>)
        }
    }

    interface OnCheckListener {
        fun onCheck(index: Int, content: ArrayList<String>)
        fun dismiss()
    }

}
