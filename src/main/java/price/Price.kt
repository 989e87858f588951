/*
 * Holds a price split into display parts, where only the integer part is required.
 */
package price

data class Price(
    val preDecimal: String,
    val decimalSeparator: String?,
    val decimals: String?,
    val currency: String?,
    val disclaimerSymbols: String?,
)
