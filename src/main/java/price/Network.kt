package price

import app.content.FormattedPrice

/**
 * Maps the backend's formatted price to the parts the price view shows.
 */
class Network {
    fun map(price: FormattedPrice): Price = Price(
        preDecimal = price.preDecimals,
        decimalSeparator = price.decimalSeparator,
        decimals = price.decimals,
        currency = price.currency,
        disclaimerSymbols = price.disclaimerSymbols,
    )
}
