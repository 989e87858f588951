/*
 * Adds an extension that forwards a Price unchanged to PriceView.setPrice.
 */
@file:JvmName("PriceViewKt")

package price

import de.braletix.app.style.ui.price.PriceView

fun PriceView.applyPrice(price: Price) {
    this.setPrice(price)
}
