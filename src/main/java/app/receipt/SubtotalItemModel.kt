/*
 * Holds one labelled subtotal line; SubtotalsItemModel groups a list of these.
 */
package app.receipt

data class SubtotalItemModel(
	val title: String,
	val price: String,
)
