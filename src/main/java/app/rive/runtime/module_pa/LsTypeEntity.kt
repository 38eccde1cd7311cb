package app.rive.runtime.module_pa

import com.welnero.lib_common.entity.MediaLabelResponse

/**
 * One chip of the Pa tag row. The row is filled with the media labels (ResultObserver 7), so a
 * chip is a MediaLabelResponse.
 */
typealias LsTypeEntity = MediaLabelResponse

/**
 * Only chips added as removable filters react to a tap; the server's labels and the local
 * "I like" entry are never removable.
 */
val LsTypeEntity.tag: Boolean
    get() = false

/**
 * The chip's label code, matched against the codes of the filter groups.
 */
val LsTypeEntity.typeCode: String
    get() = thirdCategoryId
