/*
 * One-argument function type; as a fun interface, it accepts lambdas.
 */
package app.function

/**
 * 一参数函数
 */
fun interface Function1<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
