/*
 * Lets a type expose itself as a tree Node, or null.
 */
package app.tree

/**
 * 节点转换
 */
interface NodeProvider {
    fun asNode(): Node?
}
