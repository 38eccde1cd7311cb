/*
 * Groups a named, typed label with its items, each of which can be marked checked.
 */
package com.welnero.lib_common.entity

data class PaLabelResponse(
    val name: String,
    val type: Int,
    val itemList: List<ItemListData>
) {

    /**
     * A plain class, so two items are equal only if they are the same object; check starts false
     * and is the only mutable field.
     */
    class ItemListData(
        val type: Int,
        val name: String,
        val code: String,
        val status: Int,
        var check: Boolean = false,
    )


}
