/*
 * Corrects one Reed-Solomon block in place inside a byte array, using ZXing's decoder over the
 * MaxiCode 64 field. Bytes are copied out as unsigned codewords, decoded, and the corrected data
 * bytes are written back. Only the index-2 constructor stores a ReedSolomonDecoder in delegate,
 * and correctInterleaved needs that decoder.
 */
package com.welnero.lib_common

import android.util.SparseArray
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import com.google.zxing.common.reedsolomon.ReedSolomonException
import java.io.File

class ReedSolomonBlockDecoder {
    val delegate: Any?

    constructor() {
        delegate = null
    }

    constructor(file: File, i: Int) {
        delegate = null
    }
    constructor(index: Int) {
        when(index) {
            1 -> {
                val sparseArray = SparseArray<Any>()
                this.delegate = sparseArray
            }
            2 -> {
                this.delegate = ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64)
            }
            else -> {
                val sparseArray = SparseArray<Any>()
                this.delegate = sparseArray
            }
        }
    }
    @Throws(ChecksumException::class)
    fun correctInterleaved(byteArray: ByteArray, offset: Int, dataCount: Int, ecCount: Int, interleaved: Int) {
        val total = dataCount + ecCount
        // When interleaved is 1 or 2, only every second codeword belongs to this block
        val divisor = if (interleaved == 0) 1 else 2
        // Example: dataCount 10, ecCount 10, interleaved 1 gives total 20, divisor 2 and 10
        // codewords, which are decoded with 5 error-correction words.
        val codewords = IntArray(total / divisor)
        for (index in 0 until total) {
            // Interleaved 1 takes the even positions 0, 2, 4 and so on, and 2 takes the odd
            // positions; index / divisor packs them into the codewords array.
            if (interleaved == 0 || index % 2 == interleaved - 1) {
                codewords[index / divisor] = byteArray[index + offset].toInt() and 0xff
            }
        }
        try {
            (delegate as ReedSolomonDecoder).decode(codewords, ecCount / divisor)
        } catch (unused: ReedSolomonException) {
            // A decode failure is rethrown as ZXing's ChecksumException, and byteArray is left
            // unchanged because only the copied codewords were touched.
            throw ChecksumException.getChecksumInstance()
        }
        // Only positions below dataCount are written back, so the error-correction bytes in
        // byteArray stay as they were.
        for (index in 0 until dataCount) {
            if (interleaved == 0 || index % 2 == interleaved - 1) {
                byteArray[index + offset] = codewords[index / divisor].toByte()
            }
        }
    }
}
