/*
 * Two-argument function type; as a fun interface, it accepts lambdas.
 */
package app.function

/**
 * 二参数函数
 */
fun interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
