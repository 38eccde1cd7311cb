/*
 * Binds each label group to a row that shows its name above a nested three-column grid of its
 * options. Tapping an option flips its check flag.
 */
package app.rive.runtime.module_pa.dialog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rive.runtime.module_pa.R
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.disableItemAnimations
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PaScreenAdapter : BaseQuickAdapter<PaLabelResponse, BaseViewHolder>(R.layout.item_pa_screen) {
    var city = false
    override fun convert(holder: BaseViewHolder, item: PaLabelResponse) {
        holder.setText(R.id.tv, item.name)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // A fresh item adapter is built on every bind with the current city value. A change to
        // city reaches only rows bound after it.
        val adapter = PaScreenItemAdapter(city)
        adapter.setList(item.itemList)
        rv.adapter = adapter
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.disableItemAnimations()
        adapter.setOnItemClickListener { adapter1, _, position ->
            (adapter1.data[position] as? PaLabelResponse.ItemListData)?.let {
                it.check = !it.check
                adapter1.notifyItemChanged(position)
            }
        }
    }
}
