package com.cl.module_lottery.rank

import android.widget.RadioGroup
import com.cl.module_lottery.R

/**
 * Moves the ranking pager to the page of the checked radio button, rb1 to rb4 giving pages 0 to 3.
 */
internal class TodayRankCheckedListener(private val fragment: TodayRankFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val page = when (checkedId) {
            R.id.rb1 -> 0
            R.id.rb2 -> 1
            R.id.rb3 -> 2
            R.id.rb4 -> 3
            else -> return
        }
        fragment.binding.vp.setCurrentItem(page, false)
    }
}
