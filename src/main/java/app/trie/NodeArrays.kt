/*
 * Builds new trie node buffers in which keys and values sit as adjacent pairs and child nodes take
 * single slots after them. Every buffer operation allocates a fresh array and leaves its input
 * unchanged. The public wrappers forward to private implementations, and hashFragment picks the
 * 5-bit slice of a hash at a given shift.
 */
package app.trie

/**
 * Copy-on-write operations on trie node buffer arrays.
 */
internal object NodeArrays {

    fun insertPair(buffer: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> = insertPairImpl(buffer, keyIndex, key, value)

    fun removePair(buffer: Array<Any?>, keyIndex: Int): Array<Any?> = removePairImpl(buffer, keyIndex)

    fun removeValue(buffer: Array<Any?>, index: Int): Array<Any?> = removeValueImpl(buffer, index)

    fun replacePairWithNode(buffer: Array<Any?>, keyIndex: Int, nodeIndex: Int, node: TrieNode<*, *>): Array<Any?> = insertNodeReplacingPair(buffer, keyIndex, nodeIndex, node)

    fun insertPairAt(buffer: Array<Any?>, nodeIndex: Int, keyIndex: Int, key: Any?, value: Any?): Array<Any?> = insertPairAtImpl(buffer, nodeIndex, keyIndex, key, value)

    /**
     * The result is always 0 to 31, e.g. hash 1187 with shift 5 gives 1187 shr 5 = 37, and 37 and
     * 31 = 5.
     */
    fun hashFragment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

    private fun <K, V> insertPairImpl(buffer: Array<Any?>, keyIndex: Int, key: K, value: V): Array<Any?> {
        val result = arrayOfNulls<Any?>(buffer.size + 2)
        buffer.copyInto(result, 0, 0, keyIndex)
        // The tail moves right by two to open the slots at keyIndex, e.g. size 4 with keyIndex 2
        // grows to 6, and old slots 2..3 land at 4..5.
        buffer.copyInto(result, keyIndex + 2, keyIndex, buffer.size)
        result[keyIndex] = key
        result[keyIndex + 1] = value
        return result
    }

    private fun removePairImpl(buffer: Array<Any?>, keyIndex: Int): Array<Any?> {
        val result = arrayOfNulls<Any?>(buffer.size - 2)
        buffer.copyInto(result, 0, 0, keyIndex)
        buffer.copyInto(result, keyIndex, keyIndex + 2, buffer.size)
        return result
    }

    private fun removeValueImpl(buffer: Array<Any?>, index: Int): Array<Any?> {
        val result = arrayOfNulls<Any?>(buffer.size - 1)
        buffer.copyInto(result, 0, 0, index)
        buffer.copyInto(result, index, index + 1, buffer.size)
        return result
    }

    private fun insertNodeReplacingPair(buffer: Array<Any?>, keyIndex: Int, nodeIndex: Int, node: TrieNode<*, *>): Array<Any?> {
        // The new node goes where nodeIndex pointed, two slots left because the pair before it is
        // gone, e.g. [k0,v0,k1,v1,n] with keyIndex 0 and nodeIndex 4 becomes [k1,v1,node,n].
        val newNodeIndex = nodeIndex - 2
        val result = arrayOfNulls<Any?>(buffer.size - 2 + 1)
        buffer.copyInto(result, 0, 0, keyIndex)
        buffer.copyInto(result, keyIndex, keyIndex + 2, nodeIndex)
        result[newNodeIndex] = node
        buffer.copyInto(result, newNodeIndex + 1, nodeIndex, buffer.size)
        return result
    }

    private fun <K, V> insertPairAtImpl(buffer: Array<Any?>, nodeIndex: Int, keyIndex: Int, key: K, value: V): Array<Any?> {
        val result = buffer.copyOf(buffer.size + 1)
        // The node at nodeIndex is dropped for the pair, so the tail after it must move first,
        // before the next copy overwrites slot nodeIndex+1. For example, [k0,v0,n0,n1] with both
        // indices 2 becomes [k0,v0,k,v,n1].
        result.copyInto(result, nodeIndex + 2, nodeIndex + 1, buffer.size)
        result.copyInto(result, keyIndex + 2, keyIndex, nodeIndex)
        result[keyIndex] = key
        result[keyIndex + 1] = value
        return result
    }

}
