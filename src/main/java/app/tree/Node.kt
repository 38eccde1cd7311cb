/*
 * Abstract tree node whose subclasses return their children as a mutable list.
 */
package app.tree

/**
 * 节点基类
 */
abstract class Node {
    abstract fun children(): MutableList<Node>
}
