package shopping

/** Columns of the shopping list: one product per row. */
object GridSpans {
    const val columns = 1
}
