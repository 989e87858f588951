/*
 * Holds the purchase prompt's error flag and its three-way answer.
 */
package claimid

data class PurchasedSelectionState(
    val hasError: Boolean = false,
    val hasPurchased: Boolean? = null,
)
