/*
 * Shows a paged, refreshable list of AI-generated face records and handles the download and delete
 * buttons on each row. The arguments supply a media type and an optional type filter.
 * initListeners reads them, builds the adapter for that media type, and connects the row buttons
 * and refresh/load-more to this fragment. Every page request goes through viewModel.loadFacePage
 * with pageNum, mediaType and typeFilter, and the facePage observer registered in initView
 * receives the results. Row actions call the comment repository inside netLaunch and change the
 * row or list only when the response code is 0; otherwise they show the server message.
 */
package app.a.module_ai.fragment

import android.view.View
import app.ai.module_ai.AIViewModel
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.R
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.UiChangeObserver
import app.a.module_ai.adapter.AiFaceListAdapter
import app.a.module_ai.databinding.FragmentAiListItemBinding
import com.welnero.lib_utils.download.getRootDir
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.core.PopupInfo
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.dialog.NormalDialog
import com.welnero.lib_common.entity.AIRetryRequest
import com.welnero.lib_common.loadBitmap
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.resolveUrl
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_utils.download.downloadFile
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welnero.module_main.bitmap.BitmapStore
import java.io.File
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AiFaceListItemFragment : BaseFragment<AIViewModel, FragmentAiListItemBinding>(),
    OnRefreshLoadMoreListener,
    OnItemChildClickListener {

    /**
     * Media type taken from the arguments. A value of 1 selects the image download path in
     * onItemChildClick, and any other value selects the file download path; it is also passed to
     * the adapter and to every page request.
     */
    private var mediaType: Int = defaultType

    lateinit var adapter: AiFaceListAdapter

    /**
     * Optional filter sent with each page request. null means no filter, which initListeners sets
     * when the argument is -1. Bundle.getInt returns 0 for a missing key, so a missing argument
     * filters by 0 rather than removing the filter.
     */
    private var typeFilter: Int? = defaultType

    private val param1Key: String = "param1"
    private val typeKey: String = "type"
    /**
     * Page last requested. It starts at 1 so that lazyLoad fetches the first page; onLoadMore
     * advances it and onRefresh resets it.
     */
    var pageNum = 1

    companion object {
        const val defaultType = 0
    }

    override fun getLayoutResId(): Int = R.layout.fragment_ai_list_item


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is incremented before the request, so after page 1 the next scroll asks for
        // page 2, then 3. Nothing here decrements it when a request fails.
        pageNum++
        viewModel.loadFacePage(pageNum, mediaType, typeFilter)
    }

    override fun initView() {
        viewModel.uiState.observe(this, UiChangeObserver(this, 3))
        viewModel.errorState.observe(this, ObserverDispatcher(this, 3))

        viewModel.facePage.observe(this, ResultObserver(this, 2))

    }

    override fun initData() {
    }

    override fun initListeners() {
        // Arguments are read before the adapter is built because the adapter is constructed with
        // mediaType. Without arguments, both fields keep their default of 0.
        arguments?.let {
            mediaType = it.getInt(param1Key)
            typeFilter = it.getInt(typeKey)
            if (typeFilter == -1) typeFilter = null // 将 -1 视为无过滤
        }
        adapter = AiFaceListAdapter(mediaType)
        binding.recyclerView.adapter = adapter
        // Only clicks on the child view ids registered here reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_download)
        adapter.addChildClickViewIds(R.id.tv_retry)
        adapter.addChildClickViewIds(R.id.tv_delete)
        adapter.setOnItemChildClickListener(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

    }

    override fun lazyLoad() {
        setLoading(true)
        viewModel.loadFacePage(pageNum, mediaType, typeFilter)
    }

    /**
     * Resets paging so this request reloads the list from page 1; later calls from onLoadMore
     * continue from here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        viewModel.loadFacePage(pageNum, mediaType, typeFilter)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The row is read by position from this fragment's own adapter. The item object itself is
        // captured by the async callbacks below, so changes to it affect the same record that the
        // list shows.
        val item = this.adapter.data[position]
        when (view.id) {
            R.id.tv_download -> {
                if (mediaType==1){
                    setLoading(true)
                    // Image path: the name is the epoch millis plus a fixed suffix, for example
                    // 123_pic.png when the clock reads 123 ms. Loading stays on until either the
                    // failure callback or the success callback runs.
                    val fileName = "${System.currentTimeMillis()}_pic.png"

                    val url = resolveUrl(item.generateContent)
                    url.loadBitmap(requireContext(), {
                        showToast("download failed")
                        setLoading(false)
                    }) { bitmap ->
                        BitmapStore.saveBitmap(fileName, bitmap, requireContext())
                        showToast("download successful")
                        setLoading(false)
                    }
                }else{
                    // For other media, the name joins millis, recordCode and videoName with no
                    // separator. For example, 123, R9 and clip.mp4 give 123R9clip.mp4, which is
                    // looked up under BitmapStore's root directory.
                    val fileName = "${System.currentTimeMillis()}${item.recordCode}${item.videoName}"

                    val file = File(BitmapStore.getRootDir().absoluteFile, fileName)
                    if (file.exists()) {
                        ToastUtils.showLong("File already exists")

                    }else{
                        // A record with downloadNum 0 is fetched at once, while any later download
                        // first asks the user to confirm a coin charge. In both cases retryAi must
                        // return code 0 before downloadNum is incremented, the row is redrawn and
                        // the file is fetched.
                        if (item.downloadNum==0){
                            netLaunch {
                                val result = getCommentRepository().retryAi(AIRetryRequest(item.recordCode))
                                if (result.code == 0){
                                    runDelayed {
                                        // Counting the download here sends the next tap on this
                                        // row to the confirmation branch.
                                        item.downloadNum++
                                        this@AiFaceListItemFragment.adapter.notifyItemChanged(position)
                                        // The file download is skipped when the fragment has no
                                        // activity.
                                        activity?.let { act -> downloadFile(act, resolveUrl(item.generateContent),fileName){
                                            showToast("download successful")
                                        } }
                                    }
                                }else{
                                    runDelayed { ToastUtils.showShort(result.msg) }
                                }
                            }
                        }else{
                            // The price comes from shared preferences. A negative stored value,
                            // including the -1 that SPUtils returns for a missing key, becomes 0.
                            // With price 0 the number is left out of the message; with 5 the text
                            // reads "consumption5Gold coins".
                            var price = SPUtils.getInstance().getInt("aivideo_download_price")
                            if (price<0) price = 0
                            val dialog = NormalDialog(requireContext())
                            dialog.popupInfo = PopupInfo()
                            dialog.show()
                            dialog.tv_title.text = "Kind tips"
                            dialog.tv_content.text = "Downloading again requires consumption${if (price == 0) "" else price}Gold coins, do you want to download?"
                            dialog.tv_confirm.text = "download"
                            dialog.tv_confirm.setSingleClickListener {
                                // The dialog is closed before the request starts, so a failure
                                // shows only the server message.
                                dialog.dismiss()
                                netLaunch {
                                    val result = getCommentRepository().retryAi(AIRetryRequest(item.recordCode))
                                    if (result.code == 0){
                                        runDelayed {
                                            item.downloadNum++
                                            this@AiFaceListItemFragment.adapter.notifyItemChanged(position)
                                            activity?.let { act -> downloadFile(act, resolveUrl(item.generateContent),fileName){
                                                showToast("download successful")
                                            } }
                                        }
                                    }else{
                                        runDelayed { ToastUtils.showShort(result.msg) }
                                    }
                                }

                            }
                        }

                    }
                }

            }

            R.id.tv_delete -> {
                val dialog = NormalDialog(requireContext())
                dialog.popupInfo = PopupInfo()
                dialog.show()
                dialog.tv_title.text = "Kind tips"
                dialog.tv_content.text = "Are you sure you want to remove this data?"
                dialog.tv_confirm.text = "Remove"
                dialog.tv_confirm.setSingleClickListener {
                    dialog.dismiss()
                    netLaunch {
                        // Deletion reuses the retry request type, which carries only recordCode.
                        val result = getCommentRepository().deleteAiRecord(AIRetryRequest(item.recordCode))
                        if (result.code == 0){
                            runDelayed {
                                // The row is removed by item rather than by the captured position,
                                // so the matching record is removed even if rows shifted while the
                                // request was pending.
                                this@AiFaceListItemFragment.adapter.remove(item)
                            }
                        }else{
                            runDelayed { ToastUtils.showShort(result.msg) }
                        }
                    }
                }
            }


        }

    }

}
