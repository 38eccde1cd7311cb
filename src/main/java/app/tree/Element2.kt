/*
 * Abstract tree node with a mutable enabled flag, true by default.
 */
package app.tree

abstract class Element2 : Node() {
    // 是否可用
    @JvmField
    var enabled: Boolean = true
}
