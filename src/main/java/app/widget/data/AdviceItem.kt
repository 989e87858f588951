package app.widget.data

/**
 * One widget of the advice area: a coupon, an advice status or rating, the bonus booklet or a
 * care-calendar todo list.
 */
sealed interface AdviceItem
