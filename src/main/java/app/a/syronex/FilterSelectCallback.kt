/*
 * Reacts when a filter dialog reports a pick or a clear by updating one chip in the fragment's
 * filter adapter and the matching filter field, then reloading the list. The index picks both the
 * adapter row and the field: 0 is sortType, 1 tagId and 2 labelId, while any other index changes
 * only the row. Both paths set refreshState to 1 before calling loadData.
 */
package app.a.syronex

import app.feature.syronex.dialog.OnCheckListener
import com.welnero.lib_common.entity.StreamScreenResponse

class FilterSelectCallback(
    private val fragment: StreamListFragment,
    private val index:Int
) : OnCheckListener {
    override fun onCheck(response: StreamScreenResponse?) {
        // A null response means the filter was cleared, so the row is unchecked and the matching
        // field is reset to null.
        if (response == null) {
            (fragment.streamScreenAdapter.getItem(index) as StreamScreenResponse).check = false
            fragment.streamScreenAdapter.notifyItemChanged(index)
            when (index) {
                0 -> {
                    fragment.sortType = null
                }

                1 -> {
                    fragment.tagId = null
                }

                2 -> {
                    fragment.labelId = null
                }
            }
            fragment.refreshState = 1
            fragment.loadData()
            return
        }
        (fragment.streamScreenAdapter.getItem(index) as StreamScreenResponse).check = true
        (fragment.streamScreenAdapter.getItem(index) as StreamScreenResponse).name = response.name
        fragment.streamScreenAdapter.notifyItemChanged(index)
        when (index) {
            0 -> {
                fragment.sortType = response.key
            }

            1 -> {
                fragment.tagId = response.key
            }

            2 -> {
                fragment.labelId = response.key
            }
        }
        fragment.refreshState = 1
        fragment.loadData()
    }
}
