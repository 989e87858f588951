/*
 * Adds value to the key's set, creating the set on first use; duplicates collapse.
 */
package app.extensions

fun <T: Any?, V: Any?> MutableMap<T, MutableSet<V>>.addToMultiMap(key: T, value: V) {
    if (this.containsKey(key) == false) {
        this[key] = mutableSetOf(value)
    } else {
        this[key]?.add(value)
    }
}
