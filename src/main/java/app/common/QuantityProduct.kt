/*
 * Pairs a product id with a quantity; data class equality compares both fields.
 */
package app.common

data class QuantityProduct(val quantity: Int, val productId: String)
