/*
 * Drives the search screen. initView registers the activity on EventBus and sets up the
 * recommended-video list, initData fires the view-model requests, and startObserve turns each
 * LiveData result into UI. Stored history is rebuilt into flowHistory on every onResume, while
 * label and "carefully" tags are appended to the shared searchHistory list and shown in
 * flowSelected. Every way of searching (a tag tap, a history tap or the keyboard search action)
 * ends in toResult. toResult hides the keyboard and opens the result screen with the text and the
 * index from the launching intent.
 */
package com.welnero.module_shortvideo.search

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.getSearchHistory
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSearchHistory
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.SearchEvent
import com.welnero.module_main.adapter.BaoInfoRecommendAdapter
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.adapter.TypeH5TopicAdapter
import com.welnero.module_shortvideo.databinding.ActivitySearchBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>() {
    companion object {
        /**
         * Used when the launching intent has no "index" extra. The value is passed unchanged to
         * the result screen.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun setHistoryTags(activity: SearchActivity, label: List<Any>) = activity.setHistoryTags(label.map { it.toString() })

        @JvmStatic
        fun onItemClick(
            adapter: BaoInfoRecommendAdapter,
            baseAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Posts that are not video articles (articleType 1) open by mediaId; video posts are
            // passed whole as JSON.
            if (adapter.data[position].article?.articleType != 1) {
                navigateTo("/square/BaoInfoActivity") { b ->
                    b.putString("id", adapter.data[position].mediaId)
                }
            } else {
                navigateTo("/video/DynamicListActivity") { b ->
                    b.putString("dynamicItem", GsonUtils.toJson(adapter.data[position]))
                }
            }
        }
    }

    /**
     * Read from the intent in initView and only used when building the result screen's extras.
     */
    private var index = DEFAULT_INDEX
    lateinit var adapter: TypeH5TopicAdapter
    /**
     * Holds the tag names shown in flowSelected and only ever grows. Each setLabelTags or
     * setHistoryTags call adds to what earlier calls stored, then redraws the whole list, so a
     * name that arrives twice appears twice.
     */
    private val searchHistory = ArrayList<String>()

    override fun getLayoutResId2(): Int {
        return R.layout.activity_search
    }

    /**
     * The labels, the recommendations and the "search" banner are requested once per activity
     * creation.
     */
    override fun initData() {
        mBinding.imgBack.setSingleClickListener {
            finish()
        }
        viewModel.getVideoLabelsTitles()
        viewModel.getBanner("search")
        viewModel.getCarefullyLabel()
        viewModel.recommendDynamicList()
        viewModel.getRecommendVideo()
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        index = intent.getIntExtra("index", DEFAULT_INDEX)
        adapter = TypeH5TopicAdapter(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.isNestedScrollingEnabled = false
        // With 200 cached item views, up to 200 off-screen rows stay bound instead of being
        // recycled.
        mBinding.recyclerView.setItemViewCacheSize(200)
    }

    override fun onResume() {
        super.onResume()
        val data: List<String> = getSearchHistory()
        // History is reread on every resume, so this section shows whatever getSearchHistory
        // returns now. An empty list hides both the header row and the flow.
        if (data.isEmpty()) {
            mBinding.llHistory.visibility = View.GONE
            mBinding.flowHistory.visibility = View.GONE
        } else {
            mBinding.llHistory.visibility = View.VISIBLE
            mBinding.flowHistory.visibility = View.VISIBLE
        }
        // A fresh view is inflated for each entry. Tapping one fills the search box, moves the
        // cursor to the end and searches that text.
        mBinding.flowHistory.setChildren(data.map {
            LayoutInflater.from(this@SearchActivity).inflate(com.welnero.lib_common.R.layout.item_choose_tag_search2, null)
                .apply {
                    val tv = findViewById<TextView>(R.id.tv)
                    tv.text = it
                    tv.setSingleClickListener { _ ->
                        mBinding.etSearch.setText(it)
                        mBinding.etSearch.setSelection(it.length)
                        toResult(it)
                    }
                }
        })
    }

    @Subscribe
    fun showKeyboardEvent(data: SearchEvent) {
        // Any SearchEvent shows the keyboard on etSearch 200 ms later. The event's data is not
        // read.
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showSoftInput(mBinding.etSearch)
        }, 200)
    }

    override fun startObserve() {
        // Only the loading flag of uiState is used here.
        viewModel.uiState.observe(this) {
            setLoading(it.loading)
        }
        mBinding.imgSearchDelete.setSingleClickListener {
            // Clearing the text fires afterTextChanged below, which hides this delete icon again.
            mBinding.etSearch.setText("")
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The icon is shown only while the box has text.
                mBinding.imgSearchDelete.visibility =if (TextUtils.isEmpty(editable.toString()))  View.GONE else View.VISIBLE
            }
        })
        mBinding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toResult(textView.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }
        mBinding.imgDelete.setSingleClickListener {
            // Clears both the stored history and the shown flow. The tags in searchHistory and
            // flowSelected are left as they are.
            setSearchHistory(java.util.ArrayList())
            mBinding.flowHistory.setChildren(java.util.ArrayList())
            mBinding.llHistory.visibility = View.GONE
            mBinding.flowHistory.visibility = View.GONE

        }
        viewModel.carefullyLabels.observe(this) {
            // Adds these labels to searchHistory after any video labels already there, so
            // flowSelected shows both sets in arrival order.
            setHistoryTags(it)
        }
        viewModel.recommendDynamicList.observe(this) {
            // Item clicks go to the companion onItemClick, which picks the destination screen by
            // articleType.
            val recommendAdapter = BaoInfoRecommendAdapter()
            recommendAdapter.setOnItemClickListener { baseAdapter, view, position ->
                onItemClick(recommendAdapter, baseAdapter, view, position)
            }
            recommendAdapter.setList(it)
        }
        viewModel.banners.observe(this) {
            // A null or empty banner list hides the whole constraintLayout.
            if (it == null ||it.size==0)mBinding.constraintLayout.visibility = View.GONE else
            mBinding.constraintLayout.visibility = View.VISIBLE
        }
        viewModel.videoLabels.observe(this) {
            setLabelTags(it)
        }
        viewModel.recommendVideos.observe(this) {
            adapter.setList(it)
        }
    }

    fun setLabelTags(label: List<LabelResponse>) {
        // tvHot stays while the combined searchHistory still shows tags.
        mBinding.tvHot.visibility =
            if (label.size == 0 && searchHistory.isEmpty()) View.GONE else View.VISIBLE
        // For example, with "a" already stored and labels "b" and "c", flowSelected is redrawn as
        // a, b, c.
        label.forEach {
            searchHistory.add(it.tagName)
        }
        mBinding.flowSelected.setChildren(searchHistory.map {
            LayoutInflater.from(this@SearchActivity).inflate(com.welnero.lib_common.R.layout.item_choose_tag_search2, null)
                .apply {
                    // The tag string is set on both the row and its text view, and a tap searches
                    // that string.
                    this.tag = it

                    val tv = findViewById<TextView>(R.id.tv)
                    tv.tag = it
                    tv.text = it
                    tv.setSingleClickListener { _ ->
                        mBinding.etSearch.setText(it)
                        mBinding.etSearch.setSelection(it.length)
                        toResult(it)
                    }
                }
        })
    }

    private fun setHistoryTags(label: List<String>) {
        // Same visibility rule as setLabelTags: tvHot is hidden only when this call brings no
        // labels and searchHistory is still empty.
        mBinding.tvHot.visibility =
            if (label.size == 0 && searchHistory.isEmpty()) View.GONE else View.VISIBLE
        label.forEach {
            searchHistory.add(it)
        }
        // Redraws every stored tag, not just the new ones, so the flow always mirrors
        // searchHistory in full.
        mBinding.flowSelected.setChildren(searchHistory.map {
            LayoutInflater.from(this@SearchActivity).inflate(com.welnero.lib_common.R.layout.item_choose_tag_search2, null)
                .apply {
                    this.tag = it

                    val tv = findViewById<TextView>(R.id.tv)
                    tv.tag = it
                    tv.text = it
                    tv.setSingleClickListener { _ ->
                        mBinding.etSearch.setText(it)
                        mBinding.etSearch.setSelection(it.length)
                        toResult(it)
                    }
                }
        })
    }

    /**
     * Keyboard visibility is checked right after hideSoftInput. If the keyboard already reports
     * hidden, the result opens at once; otherwise it opens after 200 ms.
     */
    fun toResult(it: String) {
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        Handler(Looper.getMainLooper()).run {
            this.postDelayed({
                openSearchResult(it)
            }, if (!KeyboardUtils.isSoftInputVisible(this@SearchActivity)) 0 else 200)
        }
    }

    private fun openSearchResult(it: String) {
        navigateTo("/video/SearchResultActivity") { b ->
            b.putString("searchData", it)
            // The index read in initView is passed on, so the result screen gets the launcher's
            // index or DEFAULT_INDEX.
            b.putInt("index", index)
        }
        // Zero enter and exit animations make the switch to the result screen immediate.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so SearchEvents stop reaching the activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
