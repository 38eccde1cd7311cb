package app.rive.runtime.module_pa

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rive.runtime.module_pa.databinding.FragmentPaBinding
import app.rive.runtime.module_pa.dialog.PaScreenDialog
import c4.PopupInfo
import com.welnero.lib_common.adapter.Tag2Adapter
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.onClick
import com.welnero.lib_utils.event.PaItemScrollTopEvent
import com.welnero.lib_utils.event.PaScrollTopEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import q6.EventBus
import q6.Subscribe

/**
 * secondId is passed to specialArea on lazy load.
 */
class PaFragment(private val secondId: String) :
    BaseFragment<PaViewModel, FragmentPaBinding>() {

    private var labelList: List<PaLabelResponse>? = null
    lateinit var paScreenDialog: PaScreenDialog
    lateinit var paCityScreenDialog: PaScreenDialog
    lateinit var tagAdapter: Tag2Adapter
    override fun getLayoutResId(): Int {
        return R.layout.fragment_pa
    }

    override fun lazyLoad() {
        viewModel.run {
            showLoading(true)
            specialArea(secondId)
            viewModel.nudeListAllType()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            stateChange(it, ::loadingView, ::loadingClose, ::loadingError)
        }
        viewModel.mediaLabels.observe(this) {
            resultState(it, ::onMarketResponse)
        }
        viewModel.paLabels.observe(this) {
            stateChanges(it, ::onLabelResponse)
        }
    }

    /**
     * Re-posts the request with the current pager index, so only the PaItemFragment whose "index"
     * argument matches scrolls to top.
     */
    @Subscribe
    fun scrollTo(data: PaScrollTopEvent) {
        EventBus.getDefault().post(PaItemScrollTopEvent(mBinding.vp.currentItem))
    }


    override fun initData() {
        mBinding.tvRight.onClick {
            // fails early when the fragment is detached
            requireContext()
            paScreenDialog.popupInfo = PopupInfo()
            paScreenDialog.show()
            // The filter dialog gets every label group except type 6. The city dialog gets only
            // type 6.
            paScreenDialog.setData(labelList?.filter { it.type != 6 } as MutableList<PaLabelResponse>)
            paScreenDialog.tv_done.onClick {
                // Gathers checked codes from all groups and drops groups with none checked. For
                // example [a✓, b], [c] gives ["a"]. The codes are read before reset() is called.
                val list = labelList?.map {
                    it.itemList.filter { it.check }.map { it.code }
                }?.filter { it.isNotEmpty() }?.flatten()
                paScreenDialog.reset()
                EventBus.getDefault().post(SearchPaEvent(list as MutableList<String>))
            }
        }
        mBinding.tvLeft.onClick {
            // fails early when the fragment is detached
            requireContext()
            paCityScreenDialog.popupInfo = PopupInfo()
            paCityScreenDialog.show()
            paCityScreenDialog.setCity(true)
            paCityScreenDialog.setData(labelList?.filter { it.type == 6 } as MutableList<PaLabelResponse>)
            paCityScreenDialog.tv_done.onClick {
                val list = labelList?.map {
                    it.itemList.filter { it.check }.map { it.code }
                }?.filter { it.isNotEmpty() }?.flatten()
                paCityScreenDialog.reset()
                // The left label shows the first checked name in the first city group, or
                // "Nationwide" when none is checked. It stays unchanged when the dialog has no
                // groups.
                if (paCityScreenDialog.adapter.data.size > 0) {
                    var check = paCityScreenDialog.adapter.data[0].itemList.filter { it.check }
                    if (check.isNotEmpty()) {
                        mBinding.tvLeft.text = check[0].name
                    } else {
                        mBinding.tvLeft.text = "Nationwide"
                    }

                }
                EventBus.getDefault().post(SearchPaEvent(list as MutableList<String>))
            }
        }
    }


    private fun onMarketResponse(mediaLabels: List<MediaLabelResponse>) {
        // Two neighbouring pages stay alive only when there are more than two tabs.
        mBinding.vp.offscreenPageLimit = if (mediaLabels.size > 2) 2 else 1
        mBinding.vp.adapter = MediaLabelPagerAdapter(
            mediaLabels,
            requireActivity().supportFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        TabLayoutMediator(mBinding.tabs, mBinding.vp) { tab, position ->
            tab.text = mediaLabels[position].name
            // Tapping the tab that is already selected scrolls that page to the top. Tapping any
            // other tab only switches pages.
            tab.view.onClick {
                if (mBinding.vp.currentItem == position) {
                    EventBus.getDefault().post(PaItemScrollTopEvent(mBinding.vp.currentItem))
                }
            }

        }.attach()
        // Tabs scroll when there are more than two and fill the width otherwise.
        mBinding.tabs.tabMode = if (mediaLabels.size > 2) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }

    companion object {
        const val initialCode = 0
    }


    override fun initListeners() {
        paScreenDialog = PaScreenDialog(requireContext())
        paCityScreenDialog = PaScreenDialog(requireContext())
        mBinding.tvRight.visibility = View.VISIBLE
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        // Swiping is disabled, so pages change only through the tabs.
        mBinding.vp.isUserInputEnabled = false
        tagAdapter = Tag2Adapter()
        mBinding.recyclerView.adapter = tagAdapter
        // The overscroll glow is turned off only if the pager's first child is a RecyclerView.
        val childAt = mBinding.vp.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // Only items with tag set react. The item is removed, a search is posted with the
        // remaining codes, and the matching code is unchecked in labelList.
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LsTypeEntity
            if (item.tag) {
                tagAdapter.removeItem(item)
                EventBus.getDefault().post(
                    SearchPaEvent(tagAdapter.getItems().map { it.typeCode } as MutableList<String>)
                )
                labelList?.forEach {
                    it.itemList.forEachIndexed { index, child ->
                        if (child.code == item.typeCode) {
                            it.itemList[index].check = false
                            paScreenDialog.adapter.setList(it.itemList)
                            // Leaves the current group after its first match and continues with
                            // the next group.
                            return@forEach
                        }
                    }
                }
            }

        }

    }

    private fun onLabelResponse(response: Tagged<List<PaLabelResponse>>) {
        // Both dialogs read labelList, which stays null until this response arrives.
        labelList = response.info

    }

}
