package app.list4

/** Where a milestone row sits in the list: the connector dots are drawn only towards its neighbours. */
internal enum class ListItem {
    First,
    InBetween,
    Last,
}
