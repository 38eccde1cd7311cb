package com.welnero.module_shortvideo

import android.view.View
import android.widget.TextView
import com.welnero.lib_resource.databinding.LayoutToolbarBinding

/**
 * Names the screens of this module use for the views of the shared title bar (layout_toolbar):
 * its title text, and the bar itself, which is the layout's root.
 */
val LayoutToolbarBinding.title: TextView
    get() = tvTitle

val LayoutToolbarBinding.toolbar: View
    get() = root

val LayoutToolbarBinding.toolbarContainer: View
    get() = root

val LayoutToolbarBinding.container: View
    get() = root
