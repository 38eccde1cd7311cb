/*
 * Bundles an activity submission: its id, file type, picture list, text and one video request.
 */
package com.welnero.lib_common.entity

data class ActiveShowRequest(
    val activityId : Int,
    val fileType : Int,
    val pics : List<String>,
    val text : String,
    val video : ContentVideoRequest
)
