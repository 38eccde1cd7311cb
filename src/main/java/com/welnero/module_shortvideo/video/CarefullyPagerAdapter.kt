/*
 * Builds one page per entry of the host fragment's categories list, choosing the page type by the
 * entry's childCount. An entry with childCount above 1 becomes a DynamicTopicFragment that gets
 * the category name under "searchKey" and the id under "id". Any other entry, for example
 * childCount 0 or 1, becomes a BaoDynamicItemFragment made from the same name and id. The list is
 * read live from the host, so the page count always follows its current size.
 */
package com.welnero.module_shortvideo.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.module_main.square.item.BaoDynamicItemFragment
import com.welnero.module_main.square.item.DynamicTopicFragment

class CarefullyPagerAdapter(private val fragment: VideoCarefullySelectedFragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = fragment.categories.size

    override fun createFragment(position: Int): Fragment {
        return if (fragment.categories[position].childCount > 1) {
            val topicName = fragment.categories[position].secondCategoryName
            val topicId = fragment.categories[position].secondCategoryId

            DynamicTopicFragment().apply {
                arguments = Bundle().apply {
                    putString("searchKey", topicName)
                    putString("id", topicId)
                }
            }
        } else {
            BaoDynamicItemFragment.newInstanceById(
                fragment.categories[position].secondCategoryName,
                fragment.categories[position].secondCategoryId
            )
        }
    }
}
