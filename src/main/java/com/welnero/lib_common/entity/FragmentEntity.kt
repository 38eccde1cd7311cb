/*
 * Pairs a fragment instance with the string tag kept alongside it.
 */
package com.welnero.lib_common.entity

import androidx.fragment.app.Fragment

data class FragmentEntity(val fragment:Fragment,val tag: String)
