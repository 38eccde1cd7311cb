package app.a.module_ai.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.a.module_ai.fragment.AiClearFragment
import app.a.module_ai.fragment.AiVideoPicFragment

/**
 * The three AI pages in tab order: undress, video templates (type 2), photo templates (type 1).
 */
class AiVpAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AiClearFragment()
            // "param1" is the template type AiVideoPicFragment loads: 2 video, 1 photo.
            else -> AiVideoPicFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", if (position == 1) 2 else 1)
                }
            }
        }
    }

    override fun getItemCount(): Int = 3
}
