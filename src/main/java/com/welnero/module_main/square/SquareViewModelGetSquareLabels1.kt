/*
 * Loads the square labels and stores them in squareLabels.
 */
package com.welnero.module_main.square

import com.welnero.lib_common.repository.squareRepository

fun SquareViewModel.getSquareLabels() {
    launch { squareLabels.value = squareRepository.getSquareLabels() }
}
