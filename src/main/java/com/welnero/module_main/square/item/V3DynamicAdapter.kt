package com.welnero.module_main.square.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnero.lib_common.click
import com.welnero.lib_common.launch
import com.welnero.module_main.R

fun createChooseView(context: Context?, it: String): View {
    val childView =
        LayoutInflater.from(context).inflate(com.welnero.lib_common.R.layout.item_choose_tag_black_bao, null)
    // The tag holds the text without "#", and the click handler reads it back as the search term.
    childView.tag = it
    val tv=childView.findViewById<TextView>(R.id.tv)
    tv.text="#$it"
    tv.click{
        launch("/video/SearchResultActivity"){
            putString("searchData",childView.tag as String)
            putInt("index",2)
        }
    }
    return childView
}
