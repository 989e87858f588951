package ui.extensions

/**
 * Performs the given [operator] on each element of the collection while overriding the original
 * item in the collection.
 */
inline fun <T> MutableList<T>.mapInPlace(operator: (T) -> T) {
    // ListIterator.set replaces each element in place, so the list must support set.
    val iterator = listIterator()
    while (iterator.hasNext()) {
        iterator.set(operator(iterator.next()))
    }
}
