/*
 * Adapter for a row of main tabs. Each item shows a selected marker, a red dot, an icon and a name
 * whose look depends on item.check. selectTab sets check on exactly one index and then rebinds
 * every row.
 */
package sellazo.fa88976u3n.aggg.adapter

import android.graphics.Color
import android.widget.ImageView
import sellazo.fa88976u3n.aggg.R
import com.welnero.lib_common.entity.MainTabEntity
import com.welnero.lib_common.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MainTabAdapter() : BaseQuickAdapter<MainTabEntity, BaseViewHolder>(R.layout.item_main_tab) {
    override fun convert(
        holder: BaseViewHolder,
        item: MainTabEntity

    ) {
        holder.setVisible(R.id.img_check, item.check)
        holder.setVisible(R.id.view_red, item.showRed)
        // When checkPic is 0, the icon is loaded through loadImage from clickOnIcon or
        // clickOutIcon. Otherwise the local resources checkPic or pic are used, depending on
        // whether the tab is checked.
        if (item.checkPic == 0) {
            holder.getView<ImageView>(R.id.img)
                .loadImage(if (item.check) item.clickOnIcon else item.clickOutIcon)
        } else {
            holder.setImageResource(
                R.id.img, if (item.check) {
                    item.checkPic
                } else {
                    item.pic
                }
            )
        }
        holder.setText(R.id.tv, item.firstCategoryName)
        holder.setTextColor(
            R.id.tv,
            if (item.check) Color.WHITE else context.resources.getColor(com.welnero.lib_resource.R.color.color_f8f8f8_50)
        )
    }

    fun selectTab(index: Int) {
        for (i in data.indices) {
            // An index outside data.indices leaves every tab unchecked.
            data[i].check = i == index
        }
        // A full refresh is used because both the old and the new selected rows change.
        notifyDataSetChanged()
    }
}
