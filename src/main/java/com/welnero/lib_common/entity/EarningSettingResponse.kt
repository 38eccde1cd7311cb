/*
 * Describes an earning tier by gear number and id, and keeps its range bounds and proportion as
 * strings whose getters never return null or empty.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils

data class EarningSettingResponse(
    val gearNo: String,
    val id: String
) {
    /**
     * These fields sit outside the constructor, so data-class equals, hashCode, copy and toString
     * ignore them.
     */
    private var earningEnd: String? = null
    private var earningStart: String? = null
    private var proportion: String? = null

    fun getEarningEnd(): String? {
        // TextUtils.isEmpty treats null and "" alike, so both read back as "0", while a blank " "
        // passes through unchanged.
        return if (TextUtils.isEmpty(earningEnd)) "0" else earningEnd
    }

    fun setEarningEnd(earningEnd: String?) {
        this.earningEnd = earningEnd
    }

    fun getEarningStart(): String? {
        return if (TextUtils.isEmpty(earningStart)) "0" else earningStart
    }

    fun setEarningStart(earningStart: String?) {
        this.earningStart = earningStart
    }

    fun getProportion(): String? {
        return if (TextUtils.isEmpty(proportion)) "0" else proportion
    }

    fun setProportion(proportion: String?) {
        this.proportion = proportion
    }
}
