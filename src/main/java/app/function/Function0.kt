/*
 * Zero-argument function type; as a fun interface, it accepts lambdas.
 */
package app.function

/**
 * 0 参数函数
 */
fun interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
