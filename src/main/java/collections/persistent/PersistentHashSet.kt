/*
 * Keeps an immutable set that remembers insertion order. For each element, a persistent hash map
 * stores a Links value naming its previous and next neighbours, and the set also tracks the first
 * and last elements of that chain. Every change returns a new instance built on an updated map:
 * add appends after last, and remove splices the neighbours together. Iteration starts at first
 * and follows the links. An empty set uses EndMarker for both ends.
 */
package collections.persistent

import app.trie.PersistentHashMap
import counter.EndMarker
import immutable.PersistentSet

class PersistentHashSet<E> internal constructor(
    private val first: Any?,
    private val last: Any?,
    private val hashMap: PersistentHashMap<E, Links>,
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        private val empty: PersistentHashSet<Any?> =
            PersistentHashSet(EndMarker, EndMarker, PersistentHashMap.empty())

        fun <E> getEmpty(): PersistentSet<E> =
            empty as PersistentSet<E>
    }

    override val size: Int
        get() = hashMap.size

    override fun add(element: E): PersistentSet<E> {
        // Re-adding an element keeps its original position in the order.
        if (hashMap.containsKey(element)) {
            return this
        } // size does not change

        if (isEmpty()) {
            val newHashMap = hashMap.put(element, Links())
            return PersistentHashSet(element, element, newHashMap)
        }

        val oldLast = last as E
        // For example, adding c to a,b rewrites b's links to point next to c and stores c with b
        // as its previous.
        val oldLinks = hashMap[last]!!
        val newHashMap = hashMap
            .put(oldLast, oldLinks.withNext(element))
            .put(element, Links(oldLast))

        return PersistentHashSet(first, element, newHashMap)
    }

    override fun contains(element: E): Boolean =
        hashMap.containsKey(element)

    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(first, hashMap)
    }

    override fun remove(element: E): PersistentSet<E> {

        val links = hashMap[element]
        if (links == null) {
            return this
        }
        var newHashMap = hashMap.remove(element)
        if (links.hasPrevious()) {
            val oldPrev = links.previous
            val oldPrevLinks = newHashMap[oldPrev]!!
            val newPrevLinks = oldPrevLinks.withNext(links.next)
            newHashMap = newHashMap.put(oldPrev, newPrevLinks)
        }
        if (links.hasNext()) {
            val oldNext = links.next
            val oldNextLinks = newHashMap[oldNext]!!
            val newNextLinks = oldNextLinks.withPrevious(links.previous)
            newHashMap = newHashMap.put(oldNext, newNextLinks)
        }
        // Removing the head makes its successor the new first, and removing the tail makes its
        // predecessor the new last; removing a from a,b,c leaves first b and last c.
        val newFirst = if (links.hasPrevious()) {
            first
        } else {
            links.next
        }
        val newLast = if (links.hasNext()) {
            last
        } else {
            links.previous
        }
        return PersistentHashSet(newFirst, newLast, newHashMap)
    }
}
