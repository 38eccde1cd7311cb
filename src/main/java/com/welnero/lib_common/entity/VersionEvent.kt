package com.welnero.lib_common.entity

import androidx.annotation.Keep

//更新事件类
@Keep
class VersionEvent (val url: VersionResponse)
