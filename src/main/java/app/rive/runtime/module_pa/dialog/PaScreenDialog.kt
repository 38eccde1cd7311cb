/*
 * A bottom sheet that lists label groups as filters, each drawn by PaScreenAdapter with checkable
 * options. The selection is stored as check flags on the passed-in PaLabelResponse objects
 * themselves.
 */
package app.rive.runtime.module_pa.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rive.runtime.module_pa.R
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.BottomPopupView

class PaScreenDialog(context: Context) : BottomPopupView(context) {
    lateinit var adapter: PaScreenAdapter
    lateinit var imgClose: ImageView
    lateinit var rv: RecyclerView
    lateinit var tv_done: TextView
    lateinit var tv_reset: TextView
    var city = false
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pa_screen
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 70% of the screen height: on a 2400 px screen, 2400 * 0.7 = 1680.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    /**
     * Must be called after onCreate, because adapter is lateinit. Set city before calling, since
     * its value is copied here.
     */
    fun setData(data: List<PaLabelResponse>?) {
        // Null data returns early and leaves the current list in place.
        data ?: return
        adapter.city = city
        adapter.setList(data)
    }

    /**
     * Closes the dialog after its selection was read; the checked items stay checked.
     */
    fun reset() {
        dismiss()
    }

    override fun onCreate() {
        tv_reset = findViewById<TextView>(R.id.tv_reset)
        tv_done = findViewById<TextView>(R.id.tv_done)
        rv = findViewById<RecyclerView>(R.id.rv)
        imgClose = findViewById<ImageView>(R.id.img_close)
        adapter = PaScreenAdapter()
        rv.adapter = adapter
        imgClose.setSingleClickListener {
            dismiss()
        }
        tv_reset.setSingleClickListener {
            // Clears every option's flag across all groups. The whole list is then rebound,
            // because the change can touch any row.
            adapter.data.forEach { item ->
                item.itemList.forEach {
                    it.check = false
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
