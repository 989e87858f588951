/*
 * Returns an edited copy of the map, leaving the receiver untouched.
 */
package app.extensions

fun <T, V> Map<T, V>.mutateMap(mutate: (MutableMap<T, V>) -> Unit): Map<T, V> {
    val mutable = this.toMutableMap()
    mutate(mutable)
    return mutable.toMap()
}
