/*
 * Walks a trie buffer two slots per step, checking the mutation count with ModCountGuard and
 * wrapping each key/value pair in a TrieEntry bound to the parent iterator.
 */
package app.trie

import counter.ModCountGuard

/**
 * Iterator over trie entries.
 */
internal class EntryIterator<K, V>(private val parentIterator: TrieIterator<K, V>) :
    TrieIteratorBase<K, V, MutableMap.MutableEntry<K, V>>() {

    override operator fun next(): MutableMap.MutableEntry<K, V> {
        ModCountGuard.check(mutationCount())
        advanceTo(currentIndex() + 2)

        // After advancing, the pair sits just behind the new index: the key at index−2 and the
        // value at index−1.
        return TrieEntry(
            parentIterator,
            buffer()[currentIndex() - 2] as K,
            buffer()[currentIndex() - 1] as V
        )
    }
}
