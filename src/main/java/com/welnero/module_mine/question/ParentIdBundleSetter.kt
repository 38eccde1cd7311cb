package com.welnero.module_mine.question

import android.os.Bundle

/**
 * Puts the parent id of the list item at [position] into the launch bundle.
 */
internal class ParentIdBundleSetter constructor(
  private val activity: QuestionListActivity,
  private val position: Int
) : (Bundle) -> Unit {
  override fun invoke(bundle: Bundle) {
    // position must be inside the adapter's data or the lookup throws.
    bundle.putInt("id", activity.adapter.data[position].parentId)
  }
}
