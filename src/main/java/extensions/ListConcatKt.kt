package extensions

/**
 * The items of every list in order; a null list counts as empty.
 */
fun <T : Any> concat(vararg lists: List<T>?): List<T> = lists.filterNotNull().flatten()
