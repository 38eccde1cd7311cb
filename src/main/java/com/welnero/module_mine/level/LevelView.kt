package com.welnero.module_mine.level

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.welnero.lib_common.entity.UserExpResponse

/**
 * Level bar of MyLevelActivity: one level spans [LEVEL_SPAN] points, the bar shows the points
 * gained inside the current level (end minus start).
 */
class LevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

  companion object {
    const val LEVEL_SPAN = 100
  }

  init {
    max = LEVEL_SPAN
  }

  /**
   * Fills the bar from 0 up to end - start, animated over [upTime] tenths of a second.
   */
  fun setUpTime(level: Int, start: Int?, end: Int, upTime: Int) {
    contentDescription = "level $level"
    ObjectAnimator.ofInt(this, "progress", 0, end - (start ?: 0))
      .setDuration(upTime * 100L)
      .start()
  }

  /**
   * Entry level: the bar is set at once to end - start.
   */
  fun setUpLevel(level: Int, start: Int?, end: Int, upTime: Int) {
    contentDescription = "level $level"
    progress = end - (start ?: 0)
  }
}

/** Experience inside the current level, counted from its start. */
val UserExpResponse.exp: Int get() = currentExp - begin

/** The experience range of the current level. */
val UserExpResponse.expRange: IntRange? get() = begin..end

/** How far the next level is. */
val UserExpResponse.message: String get() = "${end - currentExp} points to level ${level + 1}"

/**
 * Hands a loaded value on: null means the request failed (showError); otherwise the loading
 * indicator is hidden and [block] draws the value.
 */
inline fun <T> T?.detectStates(showError: () -> Unit, showLoading: (Boolean) -> Unit, block: (T) -> Unit) {
  if (this == null) {
    showError()
    return
  }
  showLoading(false)
  block(this)
}

fun View.setVisibleAndGone(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}
