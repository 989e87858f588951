package app.collections

/**
 * Returns an [Iterator] for this [BrimeTecState] to perform indexed iteration over items.
 */
public operator fun <T> BrimeTecState<T>.iterator(): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0

        /**
         * Size is read on each call, so the bound tracks changes.
         */
        override fun hasNext(): Boolean = index < size

        override fun next(): T = get(index++)
    }
}
