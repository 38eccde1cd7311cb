package app.rive.runtime.module_pa

import androidx.annotation.Keep

/**
 * One chip of the Pa filter row: a label code and its name. Only chips with tag set can be
 * removed by a tap, which drops their code from the search.
 */
@Keep
data class LsTypeEntity(
    val typeCode: String,
    val typeName: String = "",
    var tag: Boolean = false
)
