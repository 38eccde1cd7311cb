package com.welnero.module_main.square

import com.welnero.lib_common.repository.getSquareRepository

fun SquareViewModel.getSquareLabels() {
    // Replaces the whole label list; no errorState call follows it.
    launch { squareLabels.value = getSquareRepository().getSquareLabels() }
}
