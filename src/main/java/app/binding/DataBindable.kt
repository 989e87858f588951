package app.binding

/**
 * An adapter that takes its items from a binding: RecyclerView.update and ViewPager2 bindings
 * hand the bound value to setItems.
 */
interface DataBindable<T> {
    fun setItems(data: T)
}
