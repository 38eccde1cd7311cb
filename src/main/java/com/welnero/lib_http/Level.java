package com.welnero.lib_http;

/**
 * 日志输出级别
 */
public enum Level {
    /**
     * 无日志
     */
    NONE,
    /**
     * 基本日志
     */
    BASIC,
    /**
     * 基本日志+头部
     */
    HEADERS,
    /**
     *  所有日志：基本日志+头部+主体信息
     */
    BODY
}
