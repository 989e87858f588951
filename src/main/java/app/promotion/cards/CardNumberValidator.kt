/*
 * Checks loyalty card input against lengths and a country prefix taken from Android resources.
 * isValid passes only when both the card number check and the store digits check pass.
 */
package app.promotion.cards

import android.content.Context
import app.country3.CountryCodeProvider
import app.promotion.res.CardNumberConfig
import app.promotion.res.CardNumberStrings
import de.braletix.app.data.graphql.type.CountryCode

class CardNumberValidator(
  private val countryProvider: CountryCodeProvider,
  private val context: Context
) {
  /**
   * Both lengths are read once at construction, so the Context must have resources available by
   * then.
   */
  private val cardNumberLength = context.resources.getInteger(CardNumberConfig.card_number_length)
  private val storeDigitsLength = context.resources.getInteger(CardNumberConfig.store_digits_length)

  /**
   * The country is read on every call, so a country change takes effect without a new instance. AT
   * uses prefix_40, and every other code, including unknown ones, uses prefix_47.
   */
  private fun getCountryPrefix(): String =
    when (countryProvider.getCountryCode()) {
      CountryCode.AT -> context.resources.getString(CardNumberStrings.prefix_40)
      else -> context.resources.getString(CardNumberStrings.prefix_47)
    }

  /**
   * Both length and prefix must match. An empty string fails whenever the configured length is
   * nonzero.
   */
  fun isValidCardNumber(cardNumber: String): Boolean =
    cardNumber.length == cardNumberLength && cardNumber.startsWith(getCountryPrefix())

  fun isValidStoreDigits(storeDigits: String): Boolean =
    storeDigits.length == storeDigitsLength

  fun isValid(cardNumber: String, storeDigits: String): Boolean =
    isValidCardNumber(cardNumber) && isValidStoreDigits(storeDigits)
}
