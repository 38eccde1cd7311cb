package app.a.module_ai.fragment

import androidx.lifecycle.Observer
import app.a.syronex.StreamListFragment
import app.rive.runtime.module_pa.PaDetailActivity
import com.welnero.lib_common.entity.BannerBean

/**
 * Shared LiveData observer: [caseId] selects which screen's handler runs against [target].
 */
class LiveDataDispatcher(@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any> {

    /**
     * caseId must match the runtime types of both target and data, because every branch casts
     * without checking.
     */
    override fun onChanged(data: Any) {
        when (caseId) {
            2 -> {
                // "streamad" banners join the ad pool that the list mixes in after each full page.
                val fragment = target as StreamListFragment
                @Suppress("UNCHECKED_CAST")
                fragment.banners.addAll(data as List<BannerBean>)
            }
            6 -> {
                // A successful unlock reloads the detail, which then shows the contact and allows
                // comments.
                val activity = target as PaDetailActivity
                if (data as Boolean) {
                    activity.showToast("Unlocked successfully")
                    activity.viewModel.loadDetail(activity.itemId)
                }
            }
            10 -> {
                // A page of chat history, newest first: page 1 fills the list (the list is reversed,
                // so position 0 is the bottom row), older pages go above it; the first load shows
                // the newest message.
                val activity = target as com.welnero.module_im.chat.ChatNewActivity
                val page = data as com.welnero.module_im.entity.ImResponse
                activity.mBinding.refreshLayout.finishRefresh()
                if (activity.pageNumber == 1) activity.adapter.setList(page.list) else activity.adapter.addData(page.list)
                if (activity.firstLoad) {
                    activity.firstLoad = false
                    activity.mBinding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }
}
