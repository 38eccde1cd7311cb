package com.welnero.module_main.effect

import com.marvhong.videoeffect.helper.MagicFilterType

/**
 * One tab of the trim screen's effect strip: its label, the filter it applies, and whether it is
 * the selected tab.
 */
class EffectItem(
    @JvmField val name: String,
    @JvmField val filterType: MagicFilterType,
    @JvmField var selected: Boolean = false
)
