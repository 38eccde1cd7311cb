package com.welnero.lib_common.websocket

/**
 * 聊天 websocket 的连接状态
 */
enum class ConnectStatus {
    Connecting,
    Open,
    Closing,
    Closed,
    Canceled
}
