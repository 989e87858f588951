package app.binding

/** Told which item of a list was tapped. */
fun interface ItemClickListener<T> {
    fun onClick(item: T)
}

/** An adapter whose items can be tapped; the listener is read at click time. */
interface ItemBindable<T> {
    var listener: ItemClickListener<T>?
}
