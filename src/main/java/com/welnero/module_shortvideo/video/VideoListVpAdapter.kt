/*
 * Builds one page per entry of a list passed in at construction, with the count always equal to
 * that list's size. An entry with childCount above 1 becomes a ShortVideoTopicFragment that gets
 * the id under "id" and the name under "title". Any other entry becomes a
 * VideoMainListItemFragment that gets only the id, stored under argKey. The fragment manager and
 * lifecycle are passed straight to FragmentStateAdapter.
 */
package com.welnero.module_shortvideo.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment

class VideoListVpAdapter(private val categories: List<MediaLabelResponse>, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // For example, childCount 2 gives a topic page, while 0 or 1 gives a list page.
        return if (categories[position].childCount > 1) {
            val topicName = categories[position].secondCategoryName
            val topicId = categories[position].secondCategoryId

            ShortVideoTopicFragment().apply {
                arguments = Bundle().apply {
                    putString("id", topicId)
                    putString("title", topicName)
                }
            }
        } else {
            val tagId = categories[position].secondCategoryId
            VideoMainListItemFragment().apply {
                arguments = Bundle().apply {
                    putString(argKey, tagId)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
