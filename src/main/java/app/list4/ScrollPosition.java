package app.list4;

/**
 * This enum describes where a list is scrolled
 */
enum ScrollPosition {
    First,
    Last,
    /**
     * Any position that is neither at the First nor the Last end.
     */
    InBetween
}
