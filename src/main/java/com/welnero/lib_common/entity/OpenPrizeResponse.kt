/*
 * Holds one result record whose fields are mostly read-only; prizeType and superFlag stay mutable,
 * and prizePicture is kept outside the constructor.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

/**
 * Because prizePicture is declared in the body, equals, hashCode, toString, copy and the
 * componentN functions all ignore it, and a copied instance starts it at empty again.
 */
data class OpenPrizeResponse(val value: Long,
                             val createTime: String,
                             val id:String,
                             val userName:String,
                             val nickname:String,
                             val poolCode:String,
                             val poolName:String,
                             val price:String,
                             val prizeCode:String,
                             val prizeName:String,
                             val valueScore:Int,
                             var prizeType:Int,
                             val winTimes:Int,
                             val typeValue:String,
                             val userCode:String,
                             val userId:String,
                             var superFlag:Int
){
    /**
     * The value is stored as set; each read passes it through resolveUrl, but an empty value
     * reads back as empty.
     */
    var prizePicture: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
}
