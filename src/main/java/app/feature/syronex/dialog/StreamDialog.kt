/*
 * Bottom popup that lets the user pick one screening option from a list and reports it when Done
 * is tapped. onCreate binds the views and wires the clicks, and setData fills the adapter. The
 * check flags on the items carry the selection between the item-click, Reset and Done handlers.
 */
package app.feature.syronex.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.a.syronex.R
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.entity.StreamScreenResponse
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.BottomPopupView

class StreamDialog(context: Context) : BottomPopupView(context) {

    lateinit var imgClose: ImageView
    lateinit var tv_title: TextView
    lateinit var tv_reset: TextView
    lateinit var tv_done: TextView
    lateinit var rv: RecyclerView
    lateinit var adapter: StreamScreenItemAdapter

    var onCheckListener: OnCheckListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_stream_screen
    }

    /**
     * Caps the popup at 70% of the screen height; for example, a 2000 px screen gives 1400 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    /**
     * A null list leaves the current items in place.
     */
    fun setData(data: List<StreamScreenResponse>?) {
        if (data == null) {
            return
        }
        adapter.setList(data)
    }

    override fun onCreate() {
        tv_title = findViewById(R.id.tv_title)
        tv_reset = findViewById(R.id.tv_reset)
        tv_done = findViewById(R.id.tv_done)
        rv = findViewById(R.id.rv)

        imgClose = findViewById(R.id.img_close)
        adapter = StreamScreenItemAdapter()
        rv.adapter = adapter
        imgClose.setSingleClickListener { dismiss() }
        tv_reset.setSingleClickListener {
            adapter.data.forEach { it.check = false }
            adapter.notifyDataSetChanged()
        }
        tv_done.setSingleClickListener {
            // Item clicks keep at most one item checked, so this gets that item. It is null after
            // Reset or when nothing was picked.
            val check = adapter.data.firstOrNull { it.check }
            onCheckListener?.onCheck(check)
            dismiss()
        }
        // Clears every flag before setting the tapped one, so the list stays single-choice. The
        // full refresh lets each row redraw its background.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data.map { it as StreamScreenResponse }
            data.forEach { it.check = false }
            data[position].check = true
            adapter.notifyDataSetChanged()
        }
    }
}
