/*
 * Hosts a tab bar and a swipe-disabled view pager of PaItemFragment pages, plus two filter dialogs
 * and a tag strip. The view model's media labels build the pager and tabs, and its label list
 * feeds both dialogs. Filter choices are not passed to pages directly: they go out as a
 * SearchPaEvent on EventBus, which each registered page receives before reloading from page 1.
 * Scroll-to-top requests also arrive as events and are re-posted with the current page index. The
 * fragment registers with EventBus in initListeners and unregisters in onDestroy.
 */
package app.rive.runtime.module_pa

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.rive.runtime.module_pa.databinding.FragmentPaBinding
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import app.rive.runtime.module_pa.dialog.PaScreenDialog
import com.lxj.xpopup.core.PopupInfo
import com.welnero.lib_common.adapter.Tag2Adapter
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.PaItemScrollTopEvent
import com.welnero.lib_utils.event.PaScrollTopEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PaFragment() :
    BaseFragment<PaViewModel, FragmentPaBinding>() {

    // Kept in the arguments, which the system hands back when it rebuilds the page.
    constructor(secondId: String) : this() {
        arguments = bundleOf("secondId" to secondId)
    }

    /**
     * Throws if the fragment was built with the no-argument constructor and never given arguments;
     * a missing key gives an empty string.
     */
    private val secondId: String get() = requireArguments().getString("secondId", "")

    /**
     * Set by onLabelResponse and null until then, in which case both dialogs open empty and a done
     * tap posts an empty list. The done handlers read each item's check flag from this list, not
     * from the dialog.
     */
    @JvmField
    var labelList: List<PaLabelResponse>? = null
    /**
     * Both dialogs are created in initListeners and must exist before either button is tapped.
     */
    lateinit var paScreenDialog: PaScreenDialog
    lateinit var paCityScreenDialog: PaScreenDialog
    lateinit var tagAdapter: Tag2Adapter
    override fun getLayoutResId(): Int {
        return R.layout.fragment_pa
    }

    override fun lazyLoad() {
        viewModel.run {
            // Turns on loading, then starts both requests; only specialArea takes secondId.
            setLoading(true)
            specialArea(secondId)
            viewModel.nudeListAllType()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, ObserverDispatcher(this, 7))
        // The tabs get the server labels plus the "I like" page.
        viewModel.mediaLabels.observe(this, ResultObserver(this, 7))
        viewModel.paLabels.observe(this, TaggedObserver(this, 8))
    }

    @Subscribe
    fun scrollTo(data: PaScrollTopEvent) {
        // Relays the request to whichever page is showing; PaItemFragment compares this index with
        // its own "index" argument.
        EventBus.getDefault().post(PaItemScrollTopEvent(binding.viewPager.currentItem))
    }


    override fun initData() {
        binding.tvRight.setSingleClickListener {
            // fails early when the fragment is detached
            requireContext()
            paScreenDialog.popupInfo = PopupInfo()
            paScreenDialog.show()
            // This dialog shows every label except type 6, which the city dialog takes.
            paScreenDialog.setData(labelList.orEmpty().filter { it.type != 6 }.toMutableList())
            paScreenDialog.tv_done.setSingleClickListener {
                // Codes are gathered from all of labelList, type 6 included, so one search carries
                // the picks of both dialogs. Example: label A with x and y checked and label B
                // with none gives [x, y]; empty groups are dropped before flattening.
                val list = labelList?.map {
                    it.itemList.filter { it.check }.map { it.code }
                }?.filter { it.isNotEmpty() }?.flatten()
                // The list is built before reset(), so reset cannot change what is posted.
                paScreenDialog.reset()
                EventBus.getDefault().post(SearchPaEvent(list.orEmpty().toMutableList()))
            }
        }
        binding.tvLeft.setSingleClickListener {
            // fails early when the fragment is detached
            requireContext()
            paCityScreenDialog.popupInfo = PopupInfo()
            paCityScreenDialog.show()
            paCityScreenDialog.city = true
            paCityScreenDialog.setData(labelList.orEmpty().filter { it.type == 6 }.toMutableList())
            paCityScreenDialog.tv_done.setSingleClickListener {
                val list = labelList?.map {
                    it.itemList.filter { it.check }.map { it.code }
                }?.filter { it.isNotEmpty() }?.flatten()
                paCityScreenDialog.reset()
                // The button shows the first checked city in the first row, or "Nationwide" if
                // none is checked; the size check skips this when the dialog has no rows.
                if (paCityScreenDialog.adapter.data.size > 0) {
                    var check = paCityScreenDialog.adapter.data[0].itemList.filter { it.check }
                    if (check.isNotEmpty()) {
                        binding.tvLeft.text = check[0].name
                    } else {
                        binding.tvLeft.text = "Nationwide"
                    }

                }
                EventBus.getDefault().post(SearchPaEvent(list.orEmpty().toMutableList()))
            }
        }
    }


    private fun onMarketResponse(mediaLabels: List<MediaLabelResponse>) {
        // With more than two labels, two neighbouring pages stay alive and the tabs scroll;
        // otherwise one page and fixed tabs. Example: 3 labels gives limit 2 and MODE_SCROLLABLE.
        binding.viewPager.offscreenPageLimit = if (mediaLabels.size > 2) 2 else 1
        // The child fragment manager and view lifecycle tie the pages to this fragment's view.
        binding.viewPager.adapter = MediaLabelPagerAdapter(
            mediaLabels,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = mediaLabels[position].thirdCategoryName
            tab.view.setSingleClickListener {
                // Tapping the tab that is already selected asks that page to scroll to top; other
                // taps only switch pages.
                if (binding.viewPager.currentItem == position) {
                    EventBus.getDefault().post(PaItemScrollTopEvent(binding.viewPager.currentItem))
                }
            }

        }.attach()
        binding.tabLayout.tabMode = if (mediaLabels.size > 2) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }

    companion object {
        const val initialCode = 0
    }


    override fun initListeners() {
        paScreenDialog = PaScreenDialog(requireContext())
        paCityScreenDialog = PaScreenDialog(requireContext())
        binding.tvRight.visibility = View.VISIBLE
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        tagAdapter = Tag2Adapter()
        binding.recyclerView.adapter = tagAdapter
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow at either end.
        val childAt = binding.viewPager.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LsTypeEntity
            // Only items with tag set respond: removing one re-runs the search with the remaining
            // codes and unticks that code in labelList so the filter dialog matches.
            if (item.tag) {
                tagAdapter.removeItem(item)
                EventBus.getDefault().post(
                    SearchPaEvent(tagAdapter.getItems().map { it.typeCode } as MutableList<String>)
                )
                labelList?.forEach {
                    it.itemList.forEachIndexed { index, child ->
                        if (child.code == item.typeCode) {
                            it.itemList[index].check = false
                            paScreenDialog.adapter.notifyDataSetChanged()
                            // Ends the current label's scan at the first match and moves on to the
                            // next label, so each label unticks at most one item.
                            return@forEach
                        }
                    }
                }
            }

        }

    }

    private fun onLabelResponse(response: List<PaLabelResponse>) {
        // Only stores the list; the dialogs read it when they are opened.
        labelList = response

    }

}
