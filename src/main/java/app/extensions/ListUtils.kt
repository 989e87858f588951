package app.extensions

/**
 * add(index) throws IndexOutOfBoundsException unless index is in 0..size; returning the same list
 * allows chaining.
 */
fun <T> MutableList<T>.insertAt(index: Int, element: T): MutableList<T> {
    add(index, element)
    return this
}

fun <T> MutableList<T>.append(element: T): MutableList<T> {
    add(element)
    return this
}

/**
 * Mutates a copy, so the receiver is never changed; the result is a separate list.
 */
fun <T> List<T>.mutateList(mutate: (MutableList<T>) -> Unit): List<T> {
    val mutable = toMutableList()
    mutate(mutable)
    return mutable.toList()
}

fun List<*>?.isNotNullOrEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

/**
 * A null list counts as empty; element types are lost, so the result is List<Any?>.
 */
fun <T, V> concatNullable(list1: List<T>?, list2: List<V>?): List<Any?> {
    return buildList<Any?> {
        if (list1 != null) {
            addAll(list1)
        }

        if (list2 != null) {
            addAll(list2)
        }
    }
}

/**
 * Scans from the end, so only the last match is removed; returns null and leaves the list
 * unchanged when nothing matches.
 */
fun <T> MutableList<T>.removeLastWhere(predicate: (T) -> Boolean): T? {
    for (index in this.indices.reversed()) {
        val item = this[index]
        if (predicate(item)) {
            return this.removeAt(index)
        }
    }
    return null
}

fun <T> MutableList<T>.replaceFirstWhere(predicate: (T) -> Boolean, edit: (T) -> T) {
    val index = indexOfFirst(predicate)
    // No match leaves the list untouched and edit is never called.
    if (index > -1) {
        this[index] = edit(this[index])
    }
}

/**
 * Convert a 'traditional' index where the first item in a list is index 0
 * -> to an index counted from the end of the list, where the last
 * item will correspond with index 0, and the first item will be 'lastIndex'
 *
 * @param traditionalIndex - this is the 'index' you'd use to get an item
 * from a `listOf(":)", ":)", ":)")`
 *
 * 2 would be the last item
 */
fun List<Any?>.indexFromEnd(traditionalIndex: Int): Int = this.lastIndex - traditionalIndex

/**
 * Run a series of filters or transformations on a list
 *
 * @param map - A function that maps the input sequence to an output sequence
 * @return the final result
 *
 * Example Usage
 *
 * val ints = listOf(1, 2, 3)
 * val result = ints.mapAsSequence { sequence ->
 *      sequence.filter { it % 2 == 0 }
 *              .map { it + 3 }
 *              .map { it.toString() }
 * }
 * -> [5]
 */
fun <T, V> List<T>.mapAsSequence(map: (Sequence<T>) -> Sequence<V>): List<V> {
    // Steps run lazily per element and the sequence is consumed once by toList().
    return map(this.asSequence()).toList()
}

/**
 * Do the same thing as List.toString(), but with new line characters
 * "\n" and indent tabs for the items in the list. Also add new lines
 * characters for opening and closing brackets
 */
fun List<String>.toIndentedString(): String {
    // Handled separately so an empty list gives "[]" rather than "[\n]".
    if (this.isEmpty()) return "[]"

    return buildString {
        append("[")
        forEachIndexed { index: Int, item: String ->
            append("\n".plus("\t$item"))

            // Comma after every item but the last, e.g. ["a","b"] -> "[\n\ta,\n\tb\n]".
            if (index != this@toIndentedString.lastIndex) append(",")
        }
        append("\n]")
    }
}
