/*
 * Toggles one label tag in a ChooseLabelDialog, using the tag's text colour as its selection
 * state. Each click flips the tag's background and text colour, adds its LabelResponse to the
 * dialog's selectList or removes it, and rewrites the title with the new count, for example select
 * tag(2/3）.
 */
package com.welnero.lib_common.dialog

import android.view.View
import android.widget.TextView
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_resource.R

class LabelTagClickListener(private val textView: TextView, private val dialog: ChooseLabelDialog, val view: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        // White text marks a selected tag; a click toggles the selection
        if (textView.currentTextColor == dialog.context?.resources?.getColor(R.color.white)!!) {
            textView.setBackgroundResource(R.drawable.rec_16_g2)
            textView.setTextColor(dialog.context?.resources?.getColor(R.color.black)!!)
            // The LabelResponse comes from the tag of the view passed to the constructor, not the
            // onClick argument; a tag of any other type makes the cast throw.
            dialog.selectList.remove(this.view.tag as LabelResponse)
            dialog.tv_title.text = "select tag(" + dialog.selectList.size + "/3）"
        } else {
            textView.setBackgroundResource(R.drawable.rec_28_accent)
            textView.setTextColor(dialog.context?.resources?.getColor(R.color.white)!!)
            dialog.selectList.add(this.view.tag as LabelResponse)
            dialog.tv_title.text = "select tag(" + dialog.selectList.size + "/3）"
        }
    }
}
