/*
 * Sealed base for payload kinds that share an id, a name and locations.
 */
package de.braletix.app.data.shop.shoppinglist.model

import androidx.annotation.Keep

@Keep
sealed class Payload {
  abstract val id:        String
  abstract val name:      String
  abstract val locations: List<Location>
}
