/*
 * Mutable tag whose selected flag defaults to false and whose content defaults to null.
 */
package com.welnero.lib_common.entity

data class TagBean(var selected: Boolean? = false, var content: String? = null){
    /**
     * Delegates to the no-argument primary constructor, so selected stays false.
     */
    constructor(content:String) : this() {
        this.content = content
    }
}
