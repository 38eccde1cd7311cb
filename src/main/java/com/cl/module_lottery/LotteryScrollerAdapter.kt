/*
 * Backs a RecyclerView with TextViews built in code, not inflated, one per entry of the page's
 * dataList. Every view is made the same, as white, 12sp, single-line text sized to its content.
 * onBindViewHolder only swaps the text, so views can be reused freely.
 */
package com.cl.module_lottery

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_http.PageData

/**
 * The winners strip of the lottery screen: one line per opened prize, e.g. "Tom won 10 gold",
 * with itemSpace dp between the lines.
 */
class LotteryScrollerAdapter(
    private val context: Context,
    page: PageData<OpenPrizeResponse>,
    private val itemSpace: Float
) : RecyclerView.Adapter<LotteryScrollerAdapter.ViewHolder>() {

    /**
     * The page's list is read once, here. getItemCount and binding both use this same reference,
     * so the adapter has no method to change its contents.
     */
    private val items: List<OpenPrizeResponse> = page.dataList

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        textView.setTextColor(Color.WHITE)
        textView.textSize = 12f
        textView.setSingleLine()
        /**
         * itemSpace is converted from dp to pixels and set as marginEnd, so the gap follows every
         * line, the last one included.
         */
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { marginEnd = SizeUtils.dp2px(itemSpace) }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from getItemCount, so it is always inside items.
        val item = items[position]
        // The nickname falls back to the user name.
        val name = if (item.nickname.isNullOrEmpty()) item.userName else item.nickname
        holder.textView.text = "$name won ${item.prizeName}"
    }

    override fun getItemCount(): Int = items.size
}
