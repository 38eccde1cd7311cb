package com.cl.module_lottery.prize

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.lib_common.entity.PrizeResponse

/**
 * One PrizePoolFragment per prize pool in data, keyed by the pool's code, as PrizePoolActivity
 * pages its pools.
 */
class PrizePoolPagerAdapter(activity: PrizePoolActivity, private val data: List<PrizeResponse>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        val fragment = PrizePoolFragment()
        // PrizePoolFragment reads the pool code back under this same "id" key.
        fragment.arguments = Bundle().apply { putString("id", data[position].poolCode) }
        return fragment
    }
}
