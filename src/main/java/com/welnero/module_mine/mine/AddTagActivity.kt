/*
 * Lets the user pick tags. Page 1 of popular labels fills the shown tag list, later pages go into
 * a separate options list, and Save sends the text of every tag currently in the flow layout. The
 * flow layout is rebuilt from one of the two lists on each reply. The isSubmitting flag blocks a
 * second 'more' request while one is pending, and an error clears both lists and reloads user
 * info.
 */
package com.welnero.module_mine.mine

import android.view.View
import android.widget.TextView
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityAddTagBinding

class AddTagActivity : BaseActivity<MineViewModel, ActivityAddTagBinding>() {

  companion object {
    const val INIT_VALUE = 0
  }

  /**
   * Set when 'more' is tapped; cleared on error, or in the payHistoryLoaded observer once options
   * exist.
   */
  @JvmField
  var isSubmitting: Boolean = false
  /**
   * Labels from the page-1 reply.
   */
  val tags = mutableListOf<String>()
  /**
   * Labels from replies to pages after 1.
   */
  val tagOptions: MutableList<String> = mutableListOf()
  var page: Int = 1

  override fun initView() {
    // Shows whatever tags holds before the first reply.
    mBinding.flowLayout.setChildren(tags.map { tagView(it) })
    viewModel.getPopularLabel(page)
  }

  override fun initData() {
    mBinding.apply {
      toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_add_tags)
      toolbar.imgBack.setSingleClickListener { finish() }
      toolbar.tvRight.visibility = View.VISIBLE
      toolbar.tvRight.text = getString(com.welnero.lib_resource.R.string.text_save)
    }
  }

  override fun initListeners() {
    mBinding.apply {
      toolbar.tvRight.setSingleClickListener {
        // Labels are read back from the views, so what is saved is what the flow layout shows, not
        // either list.
        val tagsBox = mutableListOf<String>().apply {
          repeat(flowLayout.childCount) { i ->
            add(flowLayout.getChildAt(i).findViewById<TextView>(R.id.tv).text.toString())
          }
        }
        viewModel.apply {
          setLoading(true)
          launch { runUpdateUserLabel(ArrayList(tagsBox)) }
        }
      }
      mBinding.llMore.setSingleClickListener {
        if (isSubmitting) return@setSingleClickListener
        isSubmitting = true
        page++
        viewModel.getPopularLabel(page)
      }
    }
    viewModel.apply {
      uiState.observe(this@AddTagActivity) {
        setLoading(it.loading)
      }
      errorState.observe(this@AddTagActivity) {
        isSubmitting = false
        // Both lists are emptied so later replies rebuild them without stale labels.
        tags.clear()
        tagOptions.clear()
        viewModel.getMyUserInfo()
      }
      popularLabel.observe(this@AddTagActivity) {
        // Example: the page-1 reply goes into tags; after one 'more' tap page is 2, so that reply
        // goes into tagOptions.
        val list = if (page == 1) tags else tagOptions
        // Names already in the target list are dropped, and a null reply adds nothing. Repeats
        // within one reply are not checked against each other.
        list.addAll((it?.dataList ?: listOf()).map { label -> label.labelName }.filter { s ->
          if (list.contains(s)) {
            return@filter false
          }
          return@filter true
        }.toMutableList())
        // Both are hidden first and shown again only when the reply went into tagOptions.
        mBinding.awTagGot.visibility = View.GONE
        mBinding.llMore.visibility = View.GONE
        if (list == tagOptions) {
          mBinding.awTagGot.visibility = View.VISIBLE
          mBinding.llMore.visibility = View.VISIBLE
        }
        // Replaces all children with views for the list just updated.
        mBinding.flowLayout.setChildren(list.map { tagView(it) })
      }
      payHistoryLoaded.observe(this@AddTagActivity) { _ ->
        if (isSubmitting && tagOptions.size > 0) {
          isSubmitting = false
          mBinding.flowLayout.setChildren(tagOptions.map { tagView(it) })
        } else {
          page = 1
        }
      }
    }
  }

  /**
   * One flow child per tag; saving reads the text back from its tv.
   */
  private fun tagView(tag: String): View =
    layoutInflater.inflate(R.layout.item_tag, mBinding.flowLayout, false).apply {
      findViewById<TextView>(R.id.tv).text = tag
    }

  override fun getLayoutResId2() = R.layout.activity_add_tag

}
